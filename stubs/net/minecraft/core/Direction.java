// Stand-in for net.minecraft.core.Direction: the six block faces with their steps, axes and rotations.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i normal;

    Direction(int x, int y, int z) { this.normal = new Vec3i(x, y, z); }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public Vec3i getNormal() { return normal; }
    public int get3DDataValue() { return ordinal(); }
    public static Direction from3DDataValue(int i) { return values()[Math.floorMod(i, 6)]; }

    /** Horizontal index: SOUTH 0, WEST 1, NORTH 2, EAST 3. */
    public int get2DDataValue() {
        return switch (this) { case SOUTH -> 0; case WEST -> 1; case NORTH -> 2; case EAST -> 3; default -> -1; };
    }

    public static Direction from2DDataValue(int i) {
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[Math.floorMod(i, 4)];
    }

    public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
    public float toYRot() { return (get2DDataValue() & 3) * 90.0F; }
    public Direction getOpposite() { return from3DDataValue(ordinal() ^ 1); }

    public Direction getClockWise() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this); };
    }

    public Direction getCounterClockWise() { return getClockWise().getOpposite(); }
    public Axis getAxis() { return getStepX() != 0 ? Axis.X : getStepY() != 0 ? Axis.Y : Axis.Z; }

    /** The six directions sorted from the one the entity looks along most to the least. */
    public static Direction[] orderedByNearest(Entity entity) {
        var look = entity.getLookAngle();
        Direction[] all = values();
        Arrays.sort(all, Comparator.comparingDouble(d -> -(look.x * d.getStepX() + look.y * d.getStepY() + look.z * d.getStepZ())));
        return all;
    }

    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
    @Override
    public String getSerializedName() { return getName(); }
    @Override
    public String toString() { return getName(); }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        public boolean isHorizontal() { return this != Y; }
        public boolean isVertical() { return this == Y; }

        public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
        @Override
        public String getSerializedName() { return getName(); }
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

        private final Direction[] faces;

        Plane(Direction... faces) { this.faces = faces; }

        @Override
        public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
    }
}
