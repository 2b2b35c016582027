/*
 * Draws a block entity's mass label as outlined text centred on each horizontal side of the block.
 * For each face, the pose is moved to the block centre and turned toward that face. It is then
 * pushed just past the surface and shrunk to font scale, and the label is centred and drawn at
 * full brightness.
 */
package com.dev.creategravititeadventures.client.renderer;

import com.dev.creategravititeadventures.block.entity.AirframeBallastBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.simibubi.create.foundation.blockEntity.renderer.SmartBlockEntityRenderer;

import net.createmod.catnip.data.Iterate;
import net.createmod.catnip.math.AngleHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;

/**
 * Draws the mass label on each horizontal face of a {@link AirframeBallastBlockEntity}.
 */
public class AirframeBallastRenderer extends SmartBlockEntityRenderer<AirframeBallastBlockEntity> {
    /**
     * Half a block plus a little, so the text sits just outside the face at 0.5 rather than in its
     * plane.
     */
    private static final float FACE_Z = 0.501f;
    /**
     * One font pixel becomes 1/64 block, so the 56-pixel limit spans 0.875 of a face.
     */
    private static final float FONT_SCALE = 1f / 64f;
    private static final float MAX_FACE_PIXELS = 56f;

    public AirframeBallastRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void renderSafe(AirframeBallastBlockEntity be, float partialTicks, PoseStack ms,
            MultiBufferSource buffer, int light, int overlay) {
        super.renderSafe(be, partialTicks, ms, buffer, light, overlay);

        Component label = Component.literal(be.getMassLabel());
        Font font = Minecraft.getInstance().font;
        int textWidth = font.width(label);
        // An empty label has zero width, and returning here also keeps the fit division below from
        // dividing by zero.
        if (textWidth <= 0)
            return;

        // A 112-pixel label gets fit 0.5 and ends up 56 pixels wide, while a 40-pixel label keeps
        // fit 1.
        float fit = Math.min(1f, MAX_FACE_PIXELS / textWidth);
        for (Direction face : Iterate.horizontalDirections) {
            ms.pushPose();
            ms.translate(0.5, 0.5, 0.5);
            ms.mulPose(Axis.YP.rotationDegrees(-AngleHelper.horizontalAngle(face)));
            ms.translate(0, 0, FACE_Z);

            // Y is negated because font coordinates grow downward while block-space Y grows
            // upward.
            ms.scale(FONT_SCALE * fit, -FONT_SCALE * fit, FONT_SCALE * fit);
            // Shifting by half the text size puts the label's centre, not its top-left corner, on
            // the face centre.
            ms.translate(-textWidth / 2f, -font.lineHeight / 2f, 0);
            font.drawInBatch8xOutline(label.getVisualOrderText(), 0, 0, 0xEDEDED, 0xFF333333, ms.last().pose(),
                    buffer, LightTexture.FULL_BRIGHT);

            ms.popPose();
        }
    }
}
