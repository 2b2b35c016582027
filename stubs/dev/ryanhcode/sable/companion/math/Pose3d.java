// Stand-in for Sable's Pose3d: maps a body's local space to world space.
package dev.ryanhcode.sable.companion.math;

import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class Pose3d {
    private final Vector3d position = new Vector3d();
    private final Quaterniond orientation = new Quaterniond();
    private final Vector3d rotationPoint = new Vector3d();

    /** World position of the rotation point. */
    public Vector3d position() { return position; }

    public Quaterniond orientation() { return orientation; }

    /** Local point the body turns about (centre of mass). */
    public Vector3d rotationPoint() { return rotationPoint; }

    public Vector3d transformPosition(Vector3dc pos, Vector3d dest) {
        return orientation.transform(dest.set(pos).sub(rotationPoint)).add(position);
    }

    public Vector3d transformNormal(Vector3d normal) { return orientation.transform(normal); }

    public Vector3d transformNormalInverse(Vector3d normal) { return orientation.transformInverse(normal); }
}
