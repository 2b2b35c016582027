// Stand-in for Sable's MassData: mass, centre of mass and inertia tensor of a body, in its local frame.
package dev.ryanhcode.sable.api.physics.mass;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3dc;
import org.joml.Vector3dc;

public interface MassData {
    double getMass();

    double getInverseMass();

    /** Inertia tensor about the centre of mass, local frame. */
    Matrix3dc getInertiaTensor();

    Matrix3dc getInverseInertiaTensor();

    /** Centre of mass in the local frame, null without mass. */
    @Nullable
    Vector3dc getCenterOfMass();

    default boolean isInvalid() {
        return this.getMass() <= 0.0 || this.getCenterOfMass() == null;
    }
}
