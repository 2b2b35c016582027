// Stand-in for Sable's MassData: a body's mass, centre of mass and inertia, local frame.
package dev.ryanhcode.sable.api.physics.mass;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3dc;
import org.joml.Vector3dc;

public interface MassData {
    double getMass();

    Matrix3dc getInertiaTensor();

    Matrix3dc getInverseInertiaTensor();

    /** Null without mass. */
    @Nullable
    Vector3dc getCenterOfMass();

    default boolean isInvalid() { return getMass() <= 0.0 || getCenterOfMass() == null; }
}
