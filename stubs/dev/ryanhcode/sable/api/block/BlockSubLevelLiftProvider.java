// Stand-in for Sable's BlockSubLevelLiftProvider: blocks that add lift/drag impulses to their sub-level each physics step.
package dev.ryanhcode.sable.api.block;

import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;

import java.util.Set;

public interface BlockSubLevelLiftProvider {

    @NotNull
    Direction sable$getNormal(BlockState state);

    default float sable$getParallelDragScalar() {
        return 0.75F;
    }

    default float sable$getDirectionlessDragScalar() {
        return 0.06888202261F;
    }

    default float sable$getLiftScalar() {
        return 0.475F;
    }

    /**
     * Called once per physics step while this block is on a sub-level. Velocities are world-frame; the impulse
     * sums are in the sub-level's local frame; localPose is identity for blocks directly in the sub-level.
     */
    default void sable$contributeLiftAndDrag(LiftProviderContext ctx, ServerSubLevel subLevel,
                                             @NotNull Pose3d localPose, double timeStep,
                                             Vector3dc linearVelocity, Vector3dc angularVelocity,
                                             Vector3d linearImpulse, Vector3d angularImpulse,
                                             @Nullable LiftProviderGroup group) {
        Vector3d normal = localPose.transformNormal(new Vector3d(ctx.dir().getStepX(), ctx.dir().getStepY(), ctx.dir().getStepZ()));
        Vector3d liftPos = localPose.transformPosition(new Vector3d(ctx.pos().getX() + 0.5, ctx.pos().getY() + 0.5, ctx.pos().getZ() + 0.5));

        // velocity of the block centre, in the sub-level's local frame
        Pose3d pose = subLevel.logicalPose();
        Vector3d arm = pose.transformPosition(liftPos, new Vector3d()).sub(pose.position());
        Vector3d velocity = new Vector3d(linearVelocity).add(angularVelocity.cross(arm, arm));
        pose.transformNormalInverse(velocity);

        Vector3d impulse = new Vector3d(normal).mul(-normal.dot(velocity) * this.sable$getParallelDragScalar() * timeStep);
        impulse.fma(-this.sable$getDirectionlessDragScalar() * timeStep, velocity);
        double liftStrength = velocity.length() * this.sable$getLiftScalar() * timeStep;
        impulse.fma(liftStrength, normal);

        if (group != null && liftStrength > 0.0) {
            group.totalLift().fma(liftStrength, normal);
            group.liftCenter().fma(liftStrength, liftPos);
            group.totalLiftStrength += liftStrength;
        }

        linearImpulse.add(impulse);
        MassData mass = subLevel.getMassTracker();
        if (mass.getCenterOfMass() != null) {
            angularImpulse.add(liftPos.sub(mass.getCenterOfMass()).cross(impulse));
        }
    }

    record LiftProviderContext(BlockPos pos, BlockState state, Direction dir) {
    }

    final class LiftProviderGroup {
        private final Set<BlockPos> positions;
        private final Vector3d totalLift = new Vector3d();
        private final Vector3d liftCenter = new Vector3d();
        public double totalLiftStrength;

        public LiftProviderGroup(Set<BlockPos> positions) {
            this.positions = positions;
        }

        public Set<BlockPos> positions() {
            return this.positions;
        }

        public Vector3d totalLift() {
            return this.totalLift;
        }

        public Vector3d liftCenter() {
            return this.liftCenter;
        }
    }
}
