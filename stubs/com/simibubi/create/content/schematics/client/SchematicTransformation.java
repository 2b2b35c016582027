// Stand-in for Create's SchematicTransformation: the preview's animated anchor, turns and flips.
package com.simibubi.create.content.schematics.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.animation.LerpedFloat;
import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction.Axis;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SchematicTransformation {
    private BlockPos target = BlockPos.ZERO;
    private final LerpedFloat scaleFrontBack = LerpedFloat.linear();
    private final LerpedFloat scaleLeftRight = LerpedFloat.linear();
    private final LerpedFloat rotation = LerpedFloat.angular();
    private double xOrigin;
    private double zOrigin;

    public void init(BlockPos anchor, StructurePlaceSettings settings, AABB bounds) {
        scaleFrontBack.chase(0, 0.45f).startWithValue(settings.getMirror() == Mirror.FRONT_BACK ? -1 : 1);
        scaleLeftRight.chase(0, 0.45f).startWithValue(settings.getMirror() == Mirror.LEFT_RIGHT ? -1 : 1);
        xOrigin = (bounds.maxX - bounds.minX) / 2f;
        zOrigin = (bounds.maxZ - bounds.minZ) / 2f;
        rotation.chase(0, 0.45f).startWithValue(-(settings.getRotation().ordinal() * 90));
        target = fromAnchor(anchor);
    }

    public void applyTransformations(PoseStack ms, Vec3 camera) {
        float pt = AnimationTickHolder.getPartialTicks();
        Vec3 pos = Vec3.atLowerCornerOf(target).subtract(camera);
        ms.translate(pos.x, pos.y, pos.z);
        float fb = scaleFrontBack.getValue(pt);
        float lr = scaleLeftRight.getValue(pt);
        Vec3 offset = getRotationOffset(true);
        ms.translate(xOrigin + offset.x, 0, zOrigin + offset.z);
        ms.mulPose(com.mojang.math.Axis.YP.rotationDegrees(rotation.getValue(pt) + ((fb < 0 && lr < 0) ? 180 : 0)));
        ms.translate(-offset.x, 0, -offset.z);
        ms.scale(Math.abs(fb), 1, Math.abs(lr));
        ms.translate(-xOrigin, 0, -zOrigin);
    }

    private Vec3 getRotationOffset(boolean ignoreMirrors) {
        if ((int) (zOrigin * 2) % 2 == (int) (xOrigin * 2) % 2) {
            return Vec3.ZERO;
        }
        float xIn = xOrigin > zOrigin ? 0 : .5f;
        float zIn = xOrigin > zOrigin ? .5f : 0;
        return ignoreMirrors ? new Vec3(xIn, 0, zIn)
                : new Vec3(xIn * scaleFrontBack.getChaseTarget(), 0, zIn * scaleLeftRight.getChaseTarget());
    }

    /** Both flips together are a half turn. */
    public StructurePlaceSettings toSettings() {
        StructurePlaceSettings settings = new StructurePlaceSettings();
        int i = (int) rotation.getChaseTarget();
        boolean mirrorlr = scaleLeftRight.getChaseTarget() < 0;
        boolean mirrorfb = scaleFrontBack.getChaseTarget() < 0;
        if (mirrorlr && mirrorfb) {
            mirrorlr = mirrorfb = false;
            i += 180;
        }
        settings.setRotation(switch (Math.floorMod(i, 360)) {
            case 90 -> Rotation.COUNTERCLOCKWISE_90;
            case 180 -> Rotation.CLOCKWISE_180;
            case 270 -> Rotation.CLOCKWISE_90;
            default -> Rotation.NONE;
        });
        settings.setMirror(mirrorfb ? Mirror.FRONT_BACK : mirrorlr ? Mirror.LEFT_RIGHT : Mirror.NONE);
        return settings;
    }

    public BlockPos fromAnchor(BlockPos pos) {
        Vec3 offset = getRotationOffset(false);
        Vec3 vec = new Vec3((.5 - xOrigin - offset.x) * scaleFrontBack.getChaseTarget(), 0,
                (.5 - zOrigin - offset.z) * scaleLeftRight.getChaseTarget());
        vec = VecHelper.rotate(vec, rotation.getChaseTarget(), Axis.Y).add(xOrigin, 0, zOrigin);
        return pos.subtract(BlockPos.containing(vec.x, vec.y, vec.z));
    }

    /** Turns and flips animate; moves show at once. */
    public void tick() {
        scaleLeftRight.tickChaser();
        scaleFrontBack.tickChaser();
        rotation.tickChaser();
    }

    public void flip(Axis axis) {
        if (axis == Axis.X) { scaleLeftRight.updateChaseTarget(-scaleLeftRight.getChaseTarget()); }
        if (axis == Axis.Z) { scaleFrontBack.updateChaseTarget(-scaleFrontBack.getChaseTarget()); }
    }

    public void rotate90(boolean clockwise) {
        rotation.updateChaseTarget(rotation.getChaseTarget() + (clockwise ? -90 : 90));
    }

    public void moveTo(BlockPos pos) { target = pos; }

    public LerpedFloat getScaleFB() { return scaleFrontBack; }

    public LerpedFloat getScaleLR() { return scaleLeftRight; }
}
