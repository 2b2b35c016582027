// Stand-in for Minecraft's Direction: the six block faces.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    /** Horizontal faces clockwise from south, by yaw quarter. */
    private static final List<Direction> BY_2D = List.of(SOUTH, WEST, NORTH, EAST);
    private final Vec3i normal;

    Direction(int x, int y, int z) { this.normal = new Vec3i(x, y, z); }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public static Direction fromYRot(double yRot) { return BY_2D.get((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
    public float toYRot() { return (BY_2D.indexOf(this) & 3) * 90.0F; }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    /**
     * For UP or DOWN, indexOf gives -1, so this returns SOUTH and getCounterClockWise returns
     * NORTH, whereas Minecraft throws IllegalStateException for vertical faces.
     */
    public Direction getClockWise() { return BY_2D.get((BY_2D.indexOf(this) + 1) & 3); }
    public Direction getCounterClockWise() { return getClockWise().getOpposite(); }
    public Axis getAxis() { return getStepX() != 0 ? Axis.X : getStepY() != 0 ? Axis.Y : Axis.Z; }

    public static Direction[] orderedByNearest(Entity entity) {
        var look = entity.getLookAngle();
        Direction[] all = values();
        Arrays.sort(all, Comparator.comparingDouble(d -> -(look.x * d.getStepX() + look.y * d.getStepY() + look.z * d.getStepZ())));
        return all;
    }

    @Override
    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
    @Override
    public String toString() { return getSerializedName(); }

    public enum Axis {
        X, Y, Z;

        public boolean isHorizontal() { return this != Y; }
        public boolean isVertical() { return this == Y; }
    }
}
