// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack: a stack of pose and normal matrices (joml).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() { poseStack.add(new Pose(new Matrix4f(), new Matrix3f())); }

    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }

    public void translate(float x, float y, float z) { last().pose.translate(x, y, z); }

    public void scale(float x, float y, float z) {
        last().pose.scale(x, y, z);
        if (x != y || y != z) last().normal.scale(1.0f / x, 1.0f / y, 1.0f / z);
        else if (x < 0) last().normal.scale(-1.0f);
    }

    public void mulPose(Quaternionf rotation) {
        last().pose.rotate(rotation);
        last().normal.rotate(rotation);
    }

    public void pushPose() { poseStack.addLast(new Pose(new Matrix4f(last().pose), new Matrix3f(last().normal))); }

    public void popPose() {
        if (poseStack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        poseStack.removeLast();
    }

    public Pose last() { return poseStack.getLast(); }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }
        public Matrix4f pose() { return pose; }
        public Matrix3f normal() { return normal; }
    }
}
