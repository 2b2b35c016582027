/*
 * Makes a block that turns its sub-level's up axis back toward world up while ACTIVE, acting as a
 * damped spring on orientation. Each physics step, contributeLiftAndDrag reads mass and inertia
 * and takes the tilt error from a cross product. It strips yaw from the angular velocity and
 * builds a restoring impulse and a damping impulse. The damping part is scaled by clampingFactor,
 * the sum is limited to the configured maximum, and the result is added to angularImpulse. The
 * block gives no linear lift and no drag, and it gets a ticker only for the gyroscope block entity
 * type.
 */
package com.dev.creategravititeadventures.block;

import com.dev.creategravititeadventures.block.entity.LevititeGyroscopeBlockEntity;
import com.dev.creategravititeadventures.config.CGAConfig;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentBlock;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;
import com.dev.creategravititeadventures.registry.ModBlockEntities;

import dev.ryanhcode.sable.api.block.BlockSubLevelLiftProvider;
import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3dc;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class LevititeGyroscopeBlock extends Block implements EntityBlock, ContraptionComponentBlock, BlockSubLevelLiftProvider {
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    public LevititeGyroscopeBlock() {
        super(BlockBehaviour.Properties.of()
                .strength(3.0f, 6.0f)
                .sound(SoundType.METAL)
                .requiresCorrectToolForDrops()
                .lightLevel(state -> state.getValue(ACTIVE) ? 10 : 0));
        // The gyroscope starts inactive, so it gives no light and no torque until ACTIVE is set.
        this.registerDefaultState(this.stateDefinition.any().setValue(ACTIVE, false));
    }

    @Override
    public ContraptionComponentType getComponentType() {
        return ContraptionComponentType.LEVITITE_GYROSCOPE;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LevititeGyroscopeBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level level,
            BlockState state,
            BlockEntityType<T> blockEntityType
    ) {
        // Other entity types get no ticker, and the cast matches because the type was checked
        // first.
        return blockEntityType == ModBlockEntities.LEVITITE_GYROSCOPE.get()
                ? (lvl, pos, st, be) -> LevititeGyroscopeBlockEntity.tick(lvl, pos, st, (LevititeGyroscopeBlockEntity) be)
                : null;
    }

    // --- BlockSubLevelLiftProvider implementation ---

    @Override
    public @NotNull Direction sable$getNormal(BlockState state) {
        return Direction.UP;
    }

    @Override
    public float sable$getParallelDragScalar() {
        return 0.0F;
    }

    @Override
    public float sable$getDirectionlessDragScalar() {
        return 0.0F;
    }

    // No constant lift — all force comes from sable$contributeLiftAndDrag.
    @Override
    public float sable$getLiftScalar() {
        // A zero lift scalar together with zero drag scalars means the generic lift path adds no
        // force for this block.
        return 0.0F;
    }

    /**
     * Stable angular-velocity clamping factor.
     * Returns a factor scaling velocityChange so that the resulting
     * angular velocity stays bounded, even when inertia is tiny.
     */
    private static double clampingFactor(Vector3dc currentVelocity, Vector3dc expectedVelocityChange) {
        // Example of the moderate branch: velocity (1,0,0) with change (-0.05,0,0) gives k 0.05
        // and v 1, so 10k < v and the factor is 0.975. A change that would speed the spin up gives
        // negative k and is dropped entirely.
        double k = -currentVelocity.dot(expectedVelocityChange); // positive = decelerating
        double v = currentVelocity.lengthSquared();              // current speed squared

        if (k < 0.0) return 0.0;                                // accelerating → deny
        if (10.0 * k < v) return 1.0 - k / (2.0 * v);          // moderate deceleration
        // Reached only when 10k is at least v; the 1e-10 keeps the division finite when both k and
        // v are near zero, and yields 0 when v is exactly 0.
        if (v < 1e-10) return v / (k + 1e-10);                 // moving too slow to evaluate
        // Since factor × k equals v(1 − e^(−k/v)), which is below v, the damping never removes
        // more than the current velocity along its own direction. Example: velocity (1,0,0) with
        // change (-0.5,0,0) gives a factor of about 0.787, leaving about 0.607.
        return v * (1.0 - Math.exp(-k / v)) / k;               // hard case
    }

    @Override
    public void sable$contributeLiftAndDrag(
            BlockSubLevelLiftProvider.LiftProviderContext ctx,
            ServerSubLevel subLevel,
            @NotNull Pose3d localPose,
            double timeStep,
            Vector3dc linearVelocity,
            Vector3dc angularVelocity,
            Vector3d linearImpulse,
            Vector3d angularImpulse,
            @Nullable BlockSubLevelLiftProvider.LiftProviderGroup group
    ) {
        if (!ctx.state().getValue(ACTIVE)) return;

        MassData mass = subLevel.getMassTracker();
        // Invalid or massless trackers are skipped, since their inertia tensors are not used.
        if (mass.isInvalid() || mass.getMass() <= 0.0) return;

        Matrix3dc inertiaTensor = mass.getInertiaTensor();
        Matrix3dc inverseInertia = mass.getInverseInertiaTensor();

        Quaterniondc orientation = subLevel.logicalPose().orientation();

        // Contraption's current up vector in world space
        Vector3d worldUp = new Vector3d(0, 1, 0);
        Vector3d currentUpWorld = new Vector3d();
        orientation.transform(worldUp, currentUpWorld);

        // Error axis in world space → local space
        Vector3d errorAxisWorld = new Vector3d(currentUpWorld).cross(worldUp);
        Vector3d errorAxisLocal = new Vector3d();
        orientation.transformInverse(errorAxisWorld, errorAxisLocal);

        // World-up direction and angular velocity in local space
        Vector3d worldUpLocal = new Vector3d();
        orientation.transformInverse(worldUp, worldUpLocal);

        Vector3d angularVelocityLocal = new Vector3d();
        orientation.transformInverse(angularVelocity, angularVelocityLocal);

        // Remove yaw component (rotation around vertical axis) so spinning
        // the contraption does not trigger unwanted torque
        double yawRate = angularVelocityLocal.dot(worldUpLocal);
        // Subtracts the projection onto world up, so only tilting motion is damped.
        angularVelocityLocal.fma(-yawRate, worldUpLocal);

        // PD controller gains
        double avgInertia = (inertiaTensor.m00() + inertiaTensor.m11() + inertiaTensor.m22()) / 3.0;
        double omega = 1.5;   // natural frequency — lower = slower correction, less oscillation
        double zeta = 0.9;    // damping ratio — close to critical but slightly softer
        double kp = omega * omega * avgInertia;
        double kd = 2.0 * zeta * omega * avgInertia;
        
        // Restoring + damping impulse in local space
        Vector3d restoringImpulseLocal = new Vector3d(errorAxisLocal).mul(kp * timeStep);
        Vector3d dampingImpulseLocal = new Vector3d(angularVelocityLocal).mul(-kd * timeStep);

        // Scale damping so it cannot reverse the current spin
        Vector3d expectedDeltaOmega = new Vector3d();
        // Converts the damping impulse into the angular velocity change it would cause, which is
        // the input clampingFactor compares against the current spin.
        inverseInertia.transform(dampingImpulseLocal, expectedDeltaOmega);
        double factor = clampingFactor(angularVelocityLocal, expectedDeltaOmega);
        dampingImpulseLocal.mul(factor);

        restoringImpulseLocal.add(dampingImpulseLocal);

        // Clamp maximum impulse to prevent explosions on large contraptions
        double maxImpulse = CGAConfig.gyroscopeMaxImpulse();
        // The limit scales the summed impulse down without changing its direction, so the
        // restoring and damping parts keep their ratio.
        if (restoringImpulseLocal.length() > maxImpulse) {
            restoringImpulseLocal.normalize().mul(maxImpulse);
        }

        // The group argument is never used, so the gyroscope adds nothing to lift group totals.
        angularImpulse.add(restoringImpulseLocal);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The ACTIVE property must be registered here for the default state and the light level
        // function to read it.
        builder.add(ACTIVE);
    }
}
