// Stand-in for Catnip's Outline: an outline shape with its drawing parameters; no line renderer exists here.
package net.createmod.catnip.outliner;

import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.render.SuperRenderTypeBuffer;
import net.minecraft.world.phys.Vec3;

public abstract class Outline {
    protected final OutlineParams params = new OutlineParams();

    public OutlineParams getParams() { return params; }

    public abstract void render(PoseStack ms, SuperRenderTypeBuffer buffer, Vec3 camera, float pt);

    public static class OutlineParams {
        protected int rgb = 0xFFFFFF;
        protected float lineWidth = 1 / 32f;

        public OutlineParams colored(int color) { rgb = color & 0xFFFFFF; return this; }

        public OutlineParams lineWidth(float width) { lineWidth = width; return this; }
    }
}
