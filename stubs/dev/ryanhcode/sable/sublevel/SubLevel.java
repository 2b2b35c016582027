// Stand-in for Sable's SubLevel: a box of blocks moving as one body.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3d;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class SubLevel {
    private final Level level;
    private final BlockPos min;
    private final BlockPos max;
    private final Pose3d logicalPose = new Pose3d();

    protected SubLevel(Level level, BlockPos min, BlockPos max) {
        this.level = level;
        this.min = min;
        this.max = max;
    }

    public Level getLevel() { return level; }

    /** Local (block grid) coordinates to world coordinates. */
    public Pose3d logicalPose() { return logicalPose; }

    /** Corners of the block box (inclusive). */
    public BlockPos getMinBlock() { return min; }

    public BlockPos getMaxBlock() { return max; }

    public boolean contains(BlockPos pos) {
        return pos.getX() >= min.getX() && pos.getX() <= max.getX() && pos.getY() >= min.getY()
                && pos.getY() <= max.getY() && pos.getZ() >= min.getZ() && pos.getZ() <= max.getZ();
    }
}
