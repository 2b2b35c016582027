// Stand-in for Sable's SubLevelAssemblyHelper: turns a box of placed blocks into a physics sub-level.
package dev.ryanhcode.sable.api;

import dev.ryanhcode.sable.api.physics.mass.MassTracker;
import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertyHelper;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class SubLevelAssemblyHelper {

    /**
     * Assembles the box between two corners (inclusive) into a sub-level. Its blocks stay where they are in the
     * level; the mass tracker sums each non-air block's mass, and the pose starts at the centre of mass, unrotated.
     */
    public static ServerSubLevel assemble(ServerLevel level, BlockPos corner1, BlockPos corner2) {
        BlockPos min = new BlockPos(Math.min(corner1.getX(), corner2.getX()),
                Math.min(corner1.getY(), corner2.getY()), Math.min(corner1.getZ(), corner2.getZ()));
        BlockPos max = new BlockPos(Math.max(corner1.getX(), corner2.getX()),
                Math.max(corner1.getY(), corner2.getY()), Math.max(corner1.getZ(), corner2.getZ()));
        ServerSubLevel subLevel = new ServerSubLevel(level, min, max);

        MassTracker tracker = subLevel.getSelfMassTracker();
        for (int x = min.getX(); x <= max.getX(); x++) {
            for (int y = min.getY(); y <= max.getY(); y++) {
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    double mass = state.isAir() ? 0.0 : PhysicsBlockPropertyHelper.getMass(level, pos, state);
                    if (mass != 0.0) {
                        tracker.addBlockMass(level, state, pos, mass, PhysicsBlockPropertyHelper.getInertia(level, pos, state));
                    }
                }
            }
        }

        subLevel.logicalPose().position().set((min.getX() + max.getX() + 1) / 2.0,
                (min.getY() + max.getY() + 1) / 2.0, (min.getZ() + max.getZ() + 1) / 2.0);
        subLevel.logicalPose().rotationPoint().set(subLevel.logicalPose().position());
        subLevel.updateMergedMassData(1.0F); // re-anchors the pose on the centre of mass

        SubLevelPhysicsSystem.get(level).addSubLevel(subLevel);
        return subLevel;
    }
}
