// Stand-in for Sable's ServerSubLevel: a sub-level's rigid body (mass, velocities, impulses).
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.api.physics.mass.MassTracker;
import dev.ryanhcode.sable.companion.math.Pose3d;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class ServerSubLevel extends SubLevel {
    /** World frame [blocks/s] and [rad/s]. */
    public final Vector3d latestLinearVelocity = new Vector3d();
    public final Vector3d latestAngularVelocity = new Vector3d();
    private final MassTracker selfMassTracker = new MassTracker();
    private final Vector3d queuedLinearImpulse = new Vector3d();
    private final Vector3d queuedAngularImpulse = new Vector3d();

    public ServerSubLevel(ServerLevel level, BlockPos min, BlockPos max) { super(level, min, max); }

    /** Merged mass data; no sub-level nests in another here, so it is the self tracker. */
    public MassData getMassTracker() { return selfMassTracker; }

    public MassTracker getSelfMassTracker() { return selfMassTracker; }

    /** A moved centre of mass re-anchors the pose; blocks stay put. */
    public void updateMergedMassData(float partialTick) {
        Vector3dc com = selfMassTracker.getCenterOfMass();
        Pose3d pose = logicalPose();
        if (com == null || com.equals(pose.rotationPoint())) {
            return;
        }
        Vector3d newPosition = pose.transformPosition(com, new Vector3d());
        latestLinearVelocity.add(new Vector3d(latestAngularVelocity).cross(new Vector3d(newPosition).sub(pose.position())));
        pose.position().set(newPosition);
        pose.rotationPoint().set(com);
    }

    public void queueLocalImpulse(Vector3dc linear, Vector3dc angular) {
        queuedLinearImpulse.add(linear);
        queuedAngularImpulse.add(angular);
    }

    public void drainQueuedImpulses(Vector3d linearDest, Vector3d angularDest) {
        linearDest.add(queuedLinearImpulse);
        angularDest.add(queuedAngularImpulse);
        queuedLinearImpulse.zero();
        queuedAngularImpulse.zero();
    }
}
