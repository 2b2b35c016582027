// Stand-in for Create's SmartBlockEntityRenderer (with SafeBlockEntityRenderer): renders valid block entities through renderSafe.
package com.simibubi.create.foundation.blockEntity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class SmartBlockEntityRenderer<T extends SmartBlockEntity> implements BlockEntityRenderer<T> {
    public SmartBlockEntityRenderer(BlockEntityRendererProvider.Context context) { }

    @Override
    public final void render(T blockEntity, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light,
            int overlay) {
        if (isInvalid(blockEntity)) { return; }
        renderSafe(blockEntity, partialTicks, ms, buffer, light, overlay);
    }

    public boolean isInvalid(T blockEntity) { return !blockEntity.hasLevel() || blockEntity.getBlockState().isAir(); }

    /** Create draws name tags and value boxes here; these block entities have none to draw. */
    protected void renderSafe(T blockEntity, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light,
            int overlay) { }
}
