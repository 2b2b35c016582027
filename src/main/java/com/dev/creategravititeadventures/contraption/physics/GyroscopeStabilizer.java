/*
 * Computes a torque that turns a body's up vector toward world up while damping its spin, with the
 * total magnitude capped.
 */
package com.dev.creategravititeadventures.contraption.physics;

import org.joml.Vector3d;
import org.joml.Vector3dc;

public class GyroscopeStabilizer {
    public static final double DEFAULT_STRENGTH = 2500.0;
    public static final double DEFAULT_DAMPING = 800.0;
    public static final double DEFAULT_MAX_TORQUE = 5000.0;

    public static Vector3d computeTorque(Vector3dc shipUp, Vector3dc worldUp, Vector3dc angularVelocity, double strength, double damping, double maxTorque) {
        // For unit vectors, the cross product's length is the sine of the tilt angle (30 degrees
        // gives 0.5), and its direction is the rotation axis.
        Vector3d tiltAxis = new Vector3d(shipUp).cross(worldUp);
        double tiltAmount = tiltAxis.length();

        // Near upright the rotation axis is undefined, so only the damping term is returned.
        if (tiltAmount < 0.0001) {
            return new Vector3d(angularVelocity).mul(-damping);
        }

        tiltAxis.normalize();

        Vector3d correctionTorque = tiltAxis.mul(tiltAmount * strength);

        Vector3d dampingTorque = new Vector3d(angularVelocity).mul(-damping);

        Vector3d torque = correctionTorque.add(dampingTorque);

        // Scales the magnitude down but keeps the direction, so a torque of 6000 becomes 5000 with
        // the default cap.
        if (torque.length() > maxTorque) {
            torque.normalize().mul(maxTorque);
        }

        return torque;
    }
}
