// Stand-in for Create's SmartBlockEntityRenderer (and SafeBlockEntityRenderer).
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
        if (blockEntity.hasLevel() && !blockEntity.getBlockState().isAir()) {
            renderSafe(blockEntity, partialTicks, ms, buffer, light, overlay);
        }
    }

    /**
     * Draws nothing in this stub; Create's SmartBlockEntityRenderer draws the block entity's
     * filter and link slots here.
     */
    protected void renderSafe(T blockEntity, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light,
            int overlay) { }
}
