// Stand-in for Sable's RigidBodyHandle: a sub-level body's velocities and impulses.
package dev.ryanhcode.sable.api.physics.handle;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class RigidBodyHandle {
    private final ServerSubLevel subLevel;

    private RigidBodyHandle(ServerSubLevel subLevel) { this.subLevel = subLevel; }

    public static RigidBodyHandle of(ServerSubLevel subLevel) { return new RigidBodyHandle(subLevel); }

    public Vector3d getLinearVelocity(Vector3d dest) { return dest.set(subLevel.latestLinearVelocity); }

    public Vector3d getAngularVelocity(Vector3d dest) { return dest.set(subLevel.latestAngularVelocity); }

    /** Applied at the next physics step. */
    public void applyLinearAndAngularImpulse(Vector3dc linearImpulse, Vector3dc angularImpulse) {
        subLevel.queueLocalImpulse(linearImpulse, angularImpulse);
    }
}
