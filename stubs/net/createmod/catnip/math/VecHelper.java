// Stand-in for Catnip's VecHelper: vector helpers.
package net.createmod.catnip.math;

import net.minecraft.core.Direction.Axis;
import net.minecraft.world.phys.Vec3;

public class VecHelper {
    public static Vec3 voxelSpace(double x, double y, double z) { return new Vec3(x, y, z).scale(1 / 16f); }

    public static Vec3 rotateCentered(Vec3 vec, double deg, Axis axis) {
        return rotate(vec.add(-.5, -.5, -.5), deg, axis).add(.5, .5, .5);
    }

    public static Vec3 rotate(Vec3 vec, double deg, Axis axis) {
        if (deg == 0) { return vec; }
        double angle = Math.toRadians(deg);
        double sin = Math.sin(angle);
        double cos = Math.cos(angle);
        return switch (axis) {
            case X -> new Vec3(vec.x, vec.y * cos - vec.z * sin, vec.z * cos + vec.y * sin);
            case Y -> new Vec3(vec.x * cos + vec.z * sin, vec.y, vec.z * cos - vec.x * sin);
            case Z -> new Vec3(vec.x * cos - vec.y * sin, vec.y * cos + vec.x * sin, vec.z);
        };
    }
}
