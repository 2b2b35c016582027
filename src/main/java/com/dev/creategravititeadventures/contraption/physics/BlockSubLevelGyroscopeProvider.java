package com.dev.creategravititeadventures.contraption.physics;

import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public interface BlockSubLevelGyroscopeProvider {

    // Shared scratch vectors reused by every stabilization call
    Vector3d SHIP_UP = new Vector3d();
    Vector3d WORLD_UP = new Vector3d(0.0, 1.0, 0.0);
    Vector3d TILT_AXIS = new Vector3d();
    Vector3d TORQUE = new Vector3d();

    record GyroscopeProviderContext(BlockPos pos, BlockState state) {
    }

    default void cga$contributeGyroscopeStabilization(
            final GyroscopeProviderContext ctx,
            final ServerSubLevel subLevel,
            final @NotNull Pose3d localPose,
            final double timeStep,
            final Vector3dc angularVelocity,
            final Vector3d angularImpulse
    ) {
        // 1. Ship's up direction, rotated by its pose
        SHIP_UP.set(0.0, 1.0, 0.0);
        if (localPose != null) {
            localPose.transformNormal(SHIP_UP);
        }

        // 2. Find the cross product with global up (this represents the axis we need to rotate around)
        TILT_AXIS.set(SHIP_UP).cross(WORLD_UP);

        // 3. Its length tells how far we are from straight up
        // If the length is 0, we are perfectly upright.
        final double tiltAmount = TILT_AXIS.length();

        // 4. Build the correction torque
        // If tilt amount is 0, we are balanced. If it's high, we are tipping.
        TORQUE.zero();

        if (tiltAmount > 0.0001) {
            TILT_AXIS.normalize();
            TORQUE.fma(tiltAmount * this.cga$getGyroscopeStrength() * timeStep, TILT_AXIS);
        }

        // 5. Apply Damping (to prevent ringing/oscillation)
        // This resists any rapid rotation the ship is already trying to do
        TORQUE.fma(-this.cga$getGyroscopeDamping() * timeStep, angularVelocity);

        // 6. Clamp to max torque
        if (TORQUE.length() > this.cga$getMaxGyroscopeTorque()) {
            TORQUE.normalize().mul(this.cga$getMaxGyroscopeTorque());
        }

        angularImpulse.add(TORQUE);
    }

    default double cga$getGyroscopeStrength() {
        return 2500.0;
    }

    default double cga$getGyroscopeDamping() {
        return 800.0;
    }

    default double cga$getMaxGyroscopeTorque() {
        return 5000.0;
    }
}
