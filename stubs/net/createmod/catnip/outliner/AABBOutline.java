// Stand-in for Catnip's AABBOutline (and Outline); nothing draws outlines here, so the parameters are not kept.
package net.createmod.catnip.outliner;

import net.minecraft.world.phys.AABB;

public class AABBOutline {
    private final OutlineParams params = new OutlineParams();

    public AABBOutline(AABB bb) { }

    public OutlineParams getParams() { return params; }

    public static class OutlineParams {
        public OutlineParams colored(int color) { return this; }

        public OutlineParams lineWidth(float width) { return this; }
    }
}
