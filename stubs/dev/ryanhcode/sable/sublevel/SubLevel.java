// Stand-in for Sable's SubLevel: a box of blocks in a level that moves as one body, described by its pose.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3d;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class SubLevel {
    protected final Level level;
    private final BlockPos min;
    private final BlockPos max;
    private final Pose3d logicalPose = new Pose3d();

    protected SubLevel(Level level, BlockPos min, BlockPos max) {
        this.level = level;
        this.min = min;
        this.max = max;
    }

    public Level getLevel() {
        return this.level;
    }

    /** The current pose: local (block grid) coordinates to world coordinates. */
    public Pose3d logicalPose() {
        return this.logicalPose;
    }

    /** Corners of the sub-level's block box (inclusive). */
    public BlockPos getMinBlock() {
        return this.min;
    }

    public BlockPos getMaxBlock() {
        return this.max;
    }

    public boolean contains(BlockPos pos) {
        return pos.getX() >= this.min.getX() && pos.getX() <= this.max.getX()
                && pos.getY() >= this.min.getY() && pos.getY() <= this.max.getY()
                && pos.getZ() >= this.min.getZ() && pos.getZ() <= this.max.getZ();
    }
}
