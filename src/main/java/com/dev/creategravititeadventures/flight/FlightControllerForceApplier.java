/*
 * Server entry point, run per controller, that turns a controlling flight controller's input flags
 * into one impulse on the physics body of its sub-level. It scans the contraption and requires the
 * scanned sub-level to be a server sub-level. That sub-level must also be the same one found at
 * the controller position. It then reads current velocities and takes forward from the block's
 * FACING. ThrusterFlightSupport supplies per-direction thrust coefficients.
 * FlightControllerPhysics adds into zeroed impulse vectors, which are applied in a single call.
 */
package com.dev.creategravititeadventures.flight;

import com.dev.creategravititeadventures.block.FlightControllerBlock;
import com.dev.creategravititeadventures.block.entity.FlightControllerBlockEntity;
import com.dev.creategravititeadventures.contraption.ContraptionData;
import com.dev.creategravititeadventures.contraption.ContraptionScanner;
import com.dev.creategravititeadventures.util.SableContraptionUtils;

import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3d;

/**
 * Server-side flight force pipeline.
 *
 * Tick order:
 *   1) consume fuel and compute directional thrust scaling
 *   2) compute control forces (linear + yaw + brake)
 *   3) apply the resulting impulses through RigidBodyHandle
 */
public final class FlightControllerForceApplier {
    /**
     * One tick at 20 ticks per second. Coefficients are multiplied by this, so a coefficient of 20
     * becomes an impulse of 1.0 per tick.
     */
    private static final double TICK_TIME_STEP = 1.0 / 20.0;

    private FlightControllerForceApplier() {
    }

    public static void applyFromBlockEntity(Level level, BlockPos controllerPos,
                                            FlightControllerBlockEntity controller) {
        // Returns before any scanning on the client, or when no player is controlling.
        if (level.isClientSide() || !controller.isControlling()) {
            return;
        }

        ContraptionData contraption = ContraptionScanner.scan(level, controllerPos);
        // Without a server sub-level there is no physics body to push.
        if (!(contraption.getSubLevel() instanceof ServerSubLevel serverSubLevel)) {
            return;
        }

        // Identity check. The scanned sub-level must be the exact object that contains the
        // controller position.
        if (SableContraptionUtils.getSubLevel(level, controllerPos) != serverSubLevel) {
            return;
        }

        RigidBodyHandle handle = RigidBodyHandle.of(serverSubLevel);
        if (handle == null) {
            return;
        }

        // Accumulators start at zero; the physics step only adds into them.
        Vector3d linearImpulse = new Vector3d();
        Vector3d angularImpulse = new Vector3d();
        // Velocities are read into fresh vectors, which the physics step reads and does not write.
        Vector3d linearVelocity = handle.getLinearVelocity(new Vector3d());
        Vector3d angularVelocity = handle.getAngularVelocity(new Vector3d());

        BlockState state = level.getBlockState(controllerPos);
        Direction mountedRearDirection = state.getValue(FlightControllerBlock.FACING);
        // FACING is the mounted rear side, so thrust points the other way. For example, FACING
        // north gives forward south.
        Direction thrustForward = mountedRearDirection.getOpposite();

        // Called on every controlling tick before the forces are computed, with the same input
        // flags passed to the physics step.
        ThrusterFlightSupport.DirectionalThrust directionalThrust = ThrusterFlightSupport.computeAndConsume(level, contraption, controller.getInputFlags());

        FlightControllerPhysics.applyControlForces(
                serverSubLevel,
                controller.getInputFlags(),
                thrustForward,
                TICK_TIME_STEP,
                linearVelocity,
                angularVelocity,
                linearImpulse,
                angularImpulse,
                directionalThrust.forwardCoefficient(),
                directionalThrust.backCoefficient(),
                directionalThrust.upCoefficient(),
                directionalThrust.downCoefficient(),
                directionalThrust.brakeCoefficient()
        );

        // The apply call is skipped when nothing accumulated, for example when no key is held or
        // every coefficient is zero.
        if (linearImpulse.lengthSquared() > 0.0D || angularImpulse.lengthSquared() > 0.0D) {
            handle.applyLinearAndAngularImpulse(linearImpulse, angularImpulse);
        }
    }
}
