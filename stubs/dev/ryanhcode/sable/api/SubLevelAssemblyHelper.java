// Stand-in for Sable's SubLevelAssemblyHelper: turns a box of blocks into a physics sub-level.
package dev.ryanhcode.sable.api;

import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertyHelper;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class SubLevelAssemblyHelper {
    /** Blocks of min..max (inclusive) stay put; the pose starts at their centre of mass. */
    public static ServerSubLevel assemble(ServerLevel level, BlockPos min, BlockPos max) {
        ServerSubLevel subLevel = new ServerSubLevel(level, min, max);
        for (int x = min.getX(); x <= max.getX(); x++) {
            for (int y = min.getY(); y <= max.getY(); y++) {
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    double mass = PhysicsBlockPropertyHelper.getMass(level, pos, state);
                    if (mass != 0.0) {
                        subLevel.getSelfMassTracker().addBlockMass(level, state, pos, mass,
                                PhysicsBlockPropertyHelper.getInertia(level, pos, state));
                    }
                }
            }
        }
        subLevel.logicalPose().position().set((min.getX() + max.getX() + 1) / 2.0,
                (min.getY() + max.getY() + 1) / 2.0, (min.getZ() + max.getZ() + 1) / 2.0);
        subLevel.logicalPose().rotationPoint().set(subLevel.logicalPose().position());
        subLevel.updateMergedMassData(1.0F);
        SubLevelPhysicsSystem.get(level).addSubLevel(subLevel);
        return subLevel;
    }
}
