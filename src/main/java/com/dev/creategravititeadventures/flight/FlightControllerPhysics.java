/*
 * Turns one tick of flight input into linear and angular impulses, added into caller-owned
 * accumulators. Forward and back follow the ship's orientation. Up and down use world +Y. Brake
 * opposes both the current velocity and the current spin. Left and right yaw about world up. Each
 * contribution is rotated into the ship's local frame before it is added. Yaw impulses are doubled
 * when they oppose the current yaw and capped per tick. They are also scaled so the yaw rate stays
 * under a limit. A scalar inertia, the mean of the inertia tensor's diagonal, stands in for the
 * full tensor.
 */
package com.dev.creategravititeadventures.flight;

import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.core.Direction;

import org.joml.Matrix3dc;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * Server-side flight force math for the Flight Controller.
 *
 * The opposite of the controller mount ({@code FACING}) defines the forward direction. Thruster-derived
 * scaling multipliers come from ThrusterFlightSupport.DirectionalThrust in
 * {@link FlightControllerForceApplier}.
 */
public final class FlightControllerPhysics {
	public static final double LINEAR_THRUST = 20.0D;
	/**
	 * Per tick this gives 40 × 0.05 = 2.0 yaw impulse, before the counter-steer boost and the
	 * clamps.
	 */
	public static final double YAW_TORQUE = 40.0D;
	/**
	 * A factor of 1.0 leaves down thrust as given. The brake factor of 2.0 doubles the brake
	 * coefficient.
	 */
	public static final double DESCEND_THRUST_FACTOR = 1.0D;
	public static final double BRAKE_THRUST_FACTOR = 2.0D;

	/** Extra yaw thrust applied when the player steers counter to current yaw motion. */
	public static final double COUNTER_YAW_TORQUE_FACTOR = 2.0D;

	/** Maximum yaw spin allowed before extra same-direction yaw impulses are refused. */
	public static final double MAX_YAW_ANGULAR_VELOCITY = 0.75D;

	/**
	 * Caps any single yaw impulse and the angular brake impulse for one call.
	 */
	public static final double MAX_YAW_ANGULAR_IMPULSE = 8.0D;

	private FlightControllerPhysics() {
	}

	public static void applyControlForces(
			ServerSubLevel subLevel,
			byte inputFlags,
			Direction thrustForward,
			double dt,
			Vector3dc linearVelocity,
			Vector3dc angularVelocity,
			Vector3d linearImpulse,
			Vector3d angularImpulse,
			double forwardThrust,
			double backThrust,
			double upThrust,
			double downThrust,
			double brakeThrust
	) {
		Pose3d pose = subLevel.logicalPose();
		MassData mass = subLevel.getMassTracker();
		// Computed once per call and shared by the angular brake and both yaw directions.
		double averageInertia = getAverageInertia(mass);

		Vector3d forwardDirectionWorld = thrustForwardLocalToWorld(thrustForward, pose);
		Vector3d backDirectionWorld = new Vector3d(forwardDirectionWorld).negate();
		// Vertical thrust uses world +Y whatever the ship's tilt, unlike forward, which turns with
		// the ship.
		Vector3d upDirectionWorld = new Vector3d(0.0D, 1.0D, 0.0D);

		// Each direction needs both its key and a positive coefficient. A zero coefficient
		// silently drops that direction.
		if (FlightControllerInput.isForward(inputFlags) && forwardThrust > 0.0D) {
			addDirectionalLinearThrust(linearImpulse, pose, linearVelocity, forwardDirectionWorld, forwardThrust, dt);
		}
		if (FlightControllerInput.isBack(inputFlags) && backThrust > 0.0D) {
			addDirectionalLinearThrust(linearImpulse, pose, linearVelocity, backDirectionWorld, backThrust, dt);
		}
		if (FlightControllerInput.isUp(inputFlags) && upThrust > 0.0D) {
			addLinearImpulse(linearImpulse, pose, upDirectionWorld, upThrust * dt);
		}
		if (FlightControllerInput.isDown(inputFlags) && downThrust > 0.0D) {
			addLinearImpulse(linearImpulse, pose, new Vector3d(upDirectionWorld).negate(), downThrust * DESCEND_THRUST_FACTOR * dt);
		}
		if (FlightControllerInput.isBrake(inputFlags) && brakeThrust > 0.0D) {
			// Brake damps linear and angular motion in the same tick.
			addVelocityBrakeImpulse(linearImpulse, pose, linearVelocity, brakeThrust, dt);
			addAngularBrakeImpulse(angularImpulse, pose, angularVelocity, averageInertia, brakeThrust, dt);
		}

		if (FlightControllerInput.isLeft(inputFlags)) {
			// Left is positive about world up and right is negative. With both held and no spin,
			// +2.0 and -2.0 cancel, because each is computed against the same yaw rate.
			addYawImpulse(angularImpulse, pose, angularVelocity, averageInertia, YAW_TORQUE * dt);
		}
		if (FlightControllerInput.isRight(inputFlags)) {
			addYawImpulse(angularImpulse, pose, angularVelocity, averageInertia, -YAW_TORQUE * dt);
		}
	}

	private static void addYawImpulse(Vector3d outImpulse, Pose3d pose, Vector3dc angularVelocity, double averageInertia, double potentialImpulse) {
		Vector3d yawAxisLocal = getYawAxisLocal(pose);
		// A zero axis leaves nothing to rotate about.
		if (yawAxisLocal.lengthSquared() <= 0.0D) {
			return;
		}

		yawAxisLocal.normalize();
		double currentYawRate = getYawRate(pose, angularVelocity, yawAxisLocal);
		// Opposite signs mean counter-steering. For example, left (+2.0) while yawing at -0.5
		// becomes +4.0.
		if (potentialImpulse * currentYawRate < 0.0D) {
			potentialImpulse *= COUNTER_YAW_TORQUE_FACTOR;
		}

		double appliedImpulse = clampYawImpulse(potentialImpulse, currentYawRate, averageInertia);
		// Near-zero results are dropped instead of adding noise to the impulse.
		if (Math.abs(appliedImpulse) <= 1.0e-6D) {
			return;
		}

		outImpulse.fma(appliedImpulse, yawAxisLocal);
	}

	private static double clampYawImpulse(double potentialImpulse, double currentYawRate, double averageInertia) {
		// Caps the magnitude and keeps the sign. +4.0 stays 4.0, while -10.0 becomes -8.0.
		double clampedImpulse = Math.copySign(Math.min(Math.abs(potentialImpulse), MAX_YAW_ANGULAR_IMPULSE), potentialImpulse);
		// Refuses only same-direction pushes once the limit is reached. Counter-steering is never
		// refused here.
		if (clampedImpulse * currentYawRate > 0.0D && Math.abs(currentYawRate) >= MAX_YAW_ANGULAR_VELOCITY) {
			return 0.0D;
		}

		// Without a usable inertia the rate estimate is impossible, so only the magnitude cap
		// applies.
		if (averageInertia <= 0.0D) {
			return clampedImpulse;
		}

		// Estimates the rate change as impulse ÷ inertia. Example: inertia 10, impulse 2.0,
		// current rate 0.7 in the same direction. The change is 0.2 and the headroom is 0.05, so
		// the impulse becomes 2.0 × 0.05 / 0.2 = 0.5.
		double estimatedDeltaYawRate = clampedImpulse / averageInertia;
		if (clampedImpulse * currentYawRate > 0.0D) {
			double headroom = MAX_YAW_ANGULAR_VELOCITY - Math.abs(currentYawRate);
			if (headroom <= 0.0D) {
				return 0.0D;
			}
			if (Math.abs(estimatedDeltaYawRate) > headroom) {
				clampedImpulse *= headroom / Math.abs(estimatedDeltaYawRate);
			}
		}

		return clampedImpulse;
	}

	/** World +Y expressed in the ship's local frame. Robust against roll, pitch, and yaw. */
	private static Vector3d getYawAxisLocal(Pose3d pose) {
		Vector3d worldUp = new Vector3d(0.0D, 1.0D, 0.0D);
		Vector3d yawAxisLocal = new Vector3d(worldUp);
		pose.transformNormalInverse(yawAxisLocal);
		return yawAxisLocal;
	}

	private static double getYawRate(Pose3d pose, Vector3dc angularVelocity, Vector3dc yawAxisLocal) {
		// angularVelocity is treated as world-space. It is rotated into the local frame and then
		// projected onto the local yaw axis.
		Quaterniondc orientation = pose.orientation();
		Vector3d angularVelocityLocal = new Vector3d();
		orientation.transformInverse(angularVelocity, angularVelocityLocal);
		return angularVelocityLocal.dot(yawAxisLocal);
	}

	private static double getAverageInertia(MassData mass) {
		// Falls back to 1.0 when mass data is null or invalid, so impulse ÷ inertia stays defined.
		if (mass == null || mass.isInvalid()) {
			return 1.0D;
		}
		Matrix3dc inertiaTensor = mass.getInertiaTensor();
		// Example: a diagonal of 6, 9 and 12 gives 9.
		return (inertiaTensor.m00() + inertiaTensor.m11() + inertiaTensor.m22()) / 3.0D;
	}

	private static void addVelocityBrakeImpulse(Vector3d outImpulse, Pose3d pose, Vector3dc linearVelocity, double brakeThrust, double dt) {
		// A threshold of 1e-6 on squared speed means speeds below 0.001 get no brake, and avoids
		// normalizing a zero vector.
		if (linearVelocity.lengthSquared() <= 1.0e-6D) {
			return;
		}

		Vector3d brakeDirectionWorld = new Vector3d(linearVelocity).negate().normalize();
		// Example: brake coefficient 10 gives 10 × 2 × 0.05 = 1.0.
		double magnitude = brakeThrust * BRAKE_THRUST_FACTOR * dt;
		addLinearImpulse(outImpulse, pose, brakeDirectionWorld, magnitude);
	}

	private static void addAngularBrakeImpulse(Vector3d outImpulse, Pose3d pose, Vector3dc angularVelocity, double averageInertia, double brakeThrust, double dt) {
		Quaterniondc orientation = pose.orientation();
		Vector3d angularVelocityLocal = new Vector3d();
		orientation.transformInverse(angularVelocity, angularVelocityLocal);
		double spinSpeed = angularVelocityLocal.length();
		if (spinSpeed <= 1.0e-6D) {
			return;
		}

		Vector3d brakeAxisLocal = new Vector3d(angularVelocityLocal).negate().normalize();
		// Capped at 8.0 and at inertia × spin, the impulse the scalar estimate says would stop the
		// spin. Inertia 9 with spin 0.1 caps it at 0.9.
		double potentialImpulse = Math.min(brakeThrust * BRAKE_THRUST_FACTOR * dt, MAX_YAW_ANGULAR_IMPULSE);
		if (averageInertia > 0.0D) {
			potentialImpulse = Math.min(potentialImpulse, averageInertia * spinSpeed);
		}
		if (potentialImpulse <= 1.0e-6D) {
			return;
		}

		// Pushes along the negated local spin axis, so it slows rotation about every axis, not
		// only yaw.
		outImpulse.fma(potentialImpulse, brakeAxisLocal);
	}

	/**
	 * Adds a directional impulse along a world-space direction.
	 * The impulse is doubled when it opposes the current velocity.
	 */
	private static void addDirectionalLinearThrust(Vector3d outImpulse, Pose3d pose, Vector3dc linearVelocity, Vector3d directionWorld, double thrustCoefficient, double dt) {
		// Example: coefficient 20 gives 20 × 0.05 = 1.0. If the ship moves against that direction
		// it becomes 2.0.
		double directionThrust = thrustCoefficient * dt;
		if (directionWorld.dot(linearVelocity) < 0.0D) {
			directionThrust *= 2.0D;
		}
		addLinearImpulse(outImpulse, pose, directionWorld, directionThrust);
	}

	/**
	 * Converts world-space force direction to ship-local impulse direction.
	 */
	private static void addLinearImpulse(Vector3d outImpulse, Pose3d pose, Vector3d directionWorld, double magnitude) {
		Vector3d directionLocal = new Vector3d(directionWorld);
		// Normal transform, so only rotation applies. Renormalizing makes the magnitude alone set
		// the impulse size.
		pose.transformNormalInverse(directionLocal);
		if (directionLocal.lengthSquared() <= 0.0D) {
			return;
		}

		directionLocal.normalize();
		outImpulse.fma(magnitude, directionLocal);
	}

	/**
	 * Converts the horizontal forward direction from ship-local space into world space.
	 */
	private static Vector3d thrustForwardLocalToWorld(Direction thrustForward, Pose3d pose) {
		// Vertical steps are dropped. A controller facing up or down gives a zero vector and falls
		// back to local -Z.
		Vector3d forwardLocal = new Vector3d(thrustForward.getStepX(), 0.0D, thrustForward.getStepZ());
		if (forwardLocal.lengthSquared() <= 0.0D) {
			forwardLocal.set(0.0D, 0.0D, -1.0D);
		} else {
			forwardLocal.normalize();
		}

		Vector3d forwardWorld = new Vector3d(forwardLocal);
		// The world form is what gets compared with linearVelocity. It is rotated back to local
		// when the impulse is added.
		pose.transformNormal(forwardWorld);
		if (forwardWorld.lengthSquared() <= 0.0D) {
			forwardWorld.set(0.0D, 0.0D, -1.0D);
		} else {
			forwardWorld.normalize();
		}
		return forwardWorld;
	}
}
