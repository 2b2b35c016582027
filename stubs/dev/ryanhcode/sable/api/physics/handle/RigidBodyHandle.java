// Stand-in for Sable's RigidBodyHandle: reads a sub-level body's velocities and queues local-frame impulses on it.
package dev.ryanhcode.sable.api.physics.handle;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class RigidBodyHandle {
    private final ServerSubLevel subLevel;

    private RigidBodyHandle(ServerSubLevel subLevel) {
        this.subLevel = subLevel;
    }

    public static RigidBodyHandle of(ServerSubLevel subLevel) {
        return subLevel == null ? null : new RigidBodyHandle(subLevel);
    }

    /** World-frame linear velocity [blocks/s]. */
    public Vector3d getLinearVelocity(Vector3d dest) {
        return dest.set(this.subLevel.latestLinearVelocity);
    }

    /** World-frame angular velocity [rad/s]. */
    public Vector3d getAngularVelocity(Vector3d dest) {
        return dest.set(this.subLevel.latestAngularVelocity);
    }

    /** Applies impulses given in the sub-level's local frame, at the next physics step. */
    public void applyLinearAndAngularImpulse(Vector3dc linearImpulse, Vector3dc angularImpulse) {
        this.subLevel.queueLocalImpulse(linearImpulse, angularImpulse);
    }
}
