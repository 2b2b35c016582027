// Stand-in for Sable's BlockSubLevelLiftProvider: blocks adding impulses to their sub-level each step.
package dev.ryanhcode.sable.api.block;

import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public interface BlockSubLevelLiftProvider {
    @NotNull
    Direction sable$getNormal(BlockState state);

    float sable$getParallelDragScalar();

    float sable$getDirectionlessDragScalar();

    float sable$getLiftScalar();

    /** Each physics step: world-frame velocities in; impulses added in the sub-level's frame. */
    void sable$contributeLiftAndDrag(LiftProviderContext ctx, ServerSubLevel subLevel, @NotNull Pose3d localPose,
                                     double timeStep, Vector3dc linearVelocity, Vector3dc angularVelocity,
                                     Vector3d linearImpulse, Vector3d angularImpulse, @Nullable LiftProviderGroup group);

    record LiftProviderContext(BlockPos pos, BlockState state, Direction dir) {
    }

    final class LiftProviderGroup {
        private final Vector3d totalLift = new Vector3d();
        private final Vector3d liftCenter = new Vector3d();
        public double totalLiftStrength;

        public Vector3d totalLift() { return totalLift; }

        public Vector3d liftCenter() { return liftCenter; }
    }
}
