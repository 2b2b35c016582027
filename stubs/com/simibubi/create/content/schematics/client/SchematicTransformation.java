// Stand-in for Create's SchematicTransformation: the preview's animated anchor, quarter turns and flips, reported as place settings.
package com.simibubi.create.content.schematics.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.animation.LerpedFloat;
import net.createmod.catnip.animation.LerpedFloat.Chaser;
import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction.Axis;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SchematicTransformation {
    private Vec3 chasingPos = Vec3.ZERO;
    private Vec3 prevChasingPos = Vec3.ZERO;
    private BlockPos target = BlockPos.ZERO;
    private final LerpedFloat scaleFrontBack = LerpedFloat.linear();
    private final LerpedFloat scaleLeftRight = LerpedFloat.linear();
    private final LerpedFloat rotation = LerpedFloat.angular();
    private double xOrigin;
    private double zOrigin;

    public void init(BlockPos anchor, StructurePlaceSettings settings, AABB bounds) {
        scaleFrontBack.chase(0, 0.45f, Chaser.EXP).startWithValue(settings.getMirror() == Mirror.FRONT_BACK ? -1 : 1);
        scaleLeftRight.chase(0, 0.45f, Chaser.EXP).startWithValue(settings.getMirror() == Mirror.LEFT_RIGHT ? -1 : 1);
        xOrigin = (bounds.maxX - bounds.minX) / 2f;
        zOrigin = (bounds.maxZ - bounds.minZ) / 2f;
        rotation.chase(0, 0.45f, Chaser.EXP).startWithValue(-(settings.getRotation().ordinal() * 90));
        target = fromAnchor(anchor);
        chasingPos = Vec3.atLowerCornerOf(target);
        prevChasingPos = chasingPos;
    }

    public void applyTransformations(PoseStack ms, Vec3 camera) {
        float pt = AnimationTickHolder.getPartialTicks();
        Vec3 pos = VecHelper.lerp(pt, prevChasingPos, chasingPos).subtract(camera);
        ms.translate(pos.x, pos.y, pos.z);
        float fb = scaleFrontBack.getValue(pt);
        float lr = scaleLeftRight.getValue(pt);
        float rot = rotation.getValue(pt) + ((fb < 0 && lr < 0) ? 180 : 0);
        Vec3 offset = getRotationOffset(true);
        ms.translate(xOrigin + offset.x, 0, zOrigin + offset.z);
        ms.mulPose(com.mojang.math.Axis.YP.rotationDegrees(rot));
        ms.translate(-offset.x, 0, -offset.z);
        ms.scale(Math.abs(fb), 1, Math.abs(lr));
        ms.translate(-xOrigin, 0, -zOrigin);
    }

    public Vec3 getRotationOffset(boolean ignoreMirrors) {
        if ((int) (zOrigin * 2) % 2 == (int) (xOrigin * 2) % 2) { return Vec3.ZERO; }
        boolean xGreaterZ = xOrigin > zOrigin;
        float xIn = xGreaterZ ? 0 : .5f;
        float zIn = !xGreaterZ ? 0 : .5f;
        return ignoreMirrors ? new Vec3(xIn, 0, zIn)
                : new Vec3(xIn * getMirrorModifier(Axis.X), 0, zIn * getMirrorModifier(Axis.Z));
    }

    /** Both flips together are a half turn; one flip is the mirror along its axis. */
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

    private Vec3 anchorOffset() {
        Vec3 offset = getRotationOffset(false);
        Vec3 vec = new Vec3((.5 - xOrigin - offset.x) * scaleFrontBack.getChaseTarget(), 0,
                (.5 - zOrigin - offset.z) * scaleLeftRight.getChaseTarget());
        return VecHelper.rotate(vec, rotation.getChaseTarget(), Axis.Y).add(xOrigin, 0, zOrigin);
    }

    public BlockPos getAnchor() {
        Vec3 vec = anchorOffset().add(target.getX(), target.getY(), target.getZ());
        return BlockPos.containing(vec.x, vec.y, vec.z);
    }

    public BlockPos fromAnchor(BlockPos pos) {
        Vec3 vec = anchorOffset();
        return pos.subtract(BlockPos.containing(vec.x, vec.y, vec.z));
    }

    public int getRotationTarget() { return (int) rotation.getChaseTarget(); }

    public int getMirrorModifier(Axis axis) {
        return (int) (axis == Axis.Z ? scaleLeftRight : scaleFrontBack).getChaseTarget();
    }

    public void tick() {
        prevChasingPos = chasingPos;
        chasingPos = VecHelper.lerp(0.45f, chasingPos, Vec3.atLowerCornerOf(target));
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

    public void move(int xIn, int yIn, int zIn) { moveTo(target.offset(xIn, yIn, zIn)); }

    public void moveTo(BlockPos pos) { target = pos; }

    public LerpedFloat getScaleFB() { return scaleFrontBack; }

    public LerpedFloat getScaleLR() { return scaleLeftRight; }
}
