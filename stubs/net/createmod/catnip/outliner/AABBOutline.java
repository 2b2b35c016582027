// Stand-in for Catnip's AABBOutline: the outline of a box; it keeps its bounds and draws nothing.
package net.createmod.catnip.outliner;

import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.render.SuperRenderTypeBuffer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AABBOutline extends Outline {
    protected AABB bb;

    public AABBOutline(AABB bb) { this.bb = bb; }

    @Override
    public void render(PoseStack ms, SuperRenderTypeBuffer buffer, Vec3 camera, float pt) { }
}
