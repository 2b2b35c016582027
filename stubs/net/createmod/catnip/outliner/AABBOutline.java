// Stand-in for Catnip's AABBOutline (with Outline): a box outline and its drawing parameters; no line renderer here.
package net.createmod.catnip.outliner;

import net.minecraft.world.phys.AABB;

public class AABBOutline {
    private final OutlineParams params = new OutlineParams();

    public AABBOutline(AABB bb) { }

    public OutlineParams getParams() { return params; }

    /** Nothing draws outlines here, so the parameters are not kept. */
    public static class OutlineParams {
        public OutlineParams colored(int color) { return this; }

        public OutlineParams lineWidth(float width) { return this; }
    }
}
