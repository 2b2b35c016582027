/*
 * Base of the starter kit preview tools: keeps the handler given by `init` and answers every call
 * the handler makes with nothing done, so each tool overrides only what it acts on. Nothing is
 * drawn by default. It also keeps the anchor last deployed in the session, the one the handler
 * sends on print, and holds the preview there: the server places the template's origin corner at
 * the anchor and turns it about that corner, so after each deploy, turn or flip the preview's
 * target is set back from that anchor.
 */
package com.dev.creategravititeadventures.starterkit.client.tools;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.schematics.client.SchematicTransformation;

import net.createmod.catnip.render.SuperRenderTypeBuffer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

/**
 * One tool of the starter kit preview.
 */
public abstract class StarterKitTool {
    /**
     * Set by every deploy, so it always belongs to the running session once a placement tool is
     * equipped.
     */
    protected static BlockPos deployedAt = BlockPos.ZERO;

    protected StarterKitSchematicHandlerAccess handler;

    public void init(StarterKitSchematicHandlerAccess handler) {
        this.handler = handler;
    }

    public void updateSelection() {
    }

    public void renderTool(PoseStack poseStack, SuperRenderTypeBuffer buffer, Vec3 camera) {
    }

    public void renderOnSchematic(PoseStack poseStack, SuperRenderTypeBuffer buffer) {
    }

    public void renderOverlay(Gui gui, GuiGraphics graphics, float partialTicks, int width, int height) {
    }

    public boolean handleRightClick() {
        return false;
    }

    public boolean handleMouseWheel(double delta) {
        return false;
    }

    protected void deployAt(BlockPos anchor) {
        deployedAt = anchor;
        handler.deploy(anchor);
        followAnchor();
    }

    protected void followAnchor() {
        SchematicTransformation transformation = handler.getTransformation();
        transformation.moveTo(transformation.fromAnchor(deployedAt));
        handler.markDirty();
    }

    protected static Direction playerFacing() {
        return Minecraft.getInstance().player.getDirection();
    }
}
