// Stand-in for Sable companion's Pose3d: position, orientation and rotation point mapping local to world space.
package dev.ryanhcode.sable.companion.math;

import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class Pose3d {
    private final Vector3d position = new Vector3d();
    private final Quaterniond orientation = new Quaterniond();
    private final Vector3d rotationPoint = new Vector3d();

    public Pose3d() {
    }

    public Pose3d(Pose3d other) {
        this.position.set(other.position);
        this.orientation.set(other.orientation);
        this.rotationPoint.set(other.rotationPoint);
    }

    /** World position of the rotation point. */
    public Vector3d position() {
        return this.position;
    }

    public Quaterniond orientation() {
        return this.orientation;
    }

    /** Local point the body rotates about (its centre of mass). */
    public Vector3d rotationPoint() {
        return this.rotationPoint;
    }

    public Vector3d transformPosition(Vector3d pos) {
        return this.transformPosition(pos, pos);
    }

    public Vector3d transformPosition(Vector3dc pos, Vector3d dest) {
        dest.set(pos).sub(this.rotationPoint);
        this.orientation.transform(dest);
        return dest.add(this.position);
    }

    public Vector3d transformNormal(Vector3d normal) {
        return this.orientation.transform(normal);
    }

    public Vector3d transformNormal(Vector3dc normal, Vector3d dest) {
        return this.orientation.transform(normal, dest);
    }

    public Vector3d transformNormalInverse(Vector3d normal) {
        return this.orientation.transformInverse(normal);
    }

    public Vector3d transformNormalInverse(Vector3dc normal, Vector3d dest) {
        return this.orientation.transformInverse(normal, dest);
    }
}
