// Stand-in for Sable's ServerSubLevel: the server-side rigid body of a sub-level (mass, velocities, queued impulses).
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.api.physics.mass.MassTracker;
import dev.ryanhcode.sable.companion.math.Pose3d;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class ServerSubLevel extends SubLevel {
    /** World-frame linear velocity of the centre of mass [blocks/s]. */
    public final Vector3d latestLinearVelocity = new Vector3d();
    /** World-frame angular velocity [rad/s]. */
    public final Vector3d latestAngularVelocity = new Vector3d();

    private final MassTracker selfMassTracker = new MassTracker();
    private final MassTracker mergedMassData = new MassTracker();
    private final Vector3d queuedLinearImpulse = new Vector3d();
    private final Vector3d queuedAngularImpulse = new Vector3d();

    public ServerSubLevel(ServerLevel level, BlockPos min, BlockPos max) {
        super(level, min, max);
    }

    @Override
    public ServerLevel getLevel() {
        return (ServerLevel) this.level;
    }

    /** Merged mass data used by the physics. */
    public MassData getMassTracker() {
        return this.mergedMassData;
    }

    public MassTracker getSelfMassTracker() {
        return this.selfMassTracker;
    }

    /** Refreshes the merged mass data; a moved centre of mass re-anchors the pose, blocks keep their place. */
    public void updateMergedMassData(float partialTick) {
        this.mergedMassData.set(this.selfMassTracker);
        Vector3dc com = this.mergedMassData.getCenterOfMass();
        Pose3d pose = this.logicalPose();
        if (com == null || com.equals(pose.rotationPoint())) {
            return;
        }
        Vector3d newPosition = pose.transformPosition(com, new Vector3d());
        Vector3d offset = new Vector3d(newPosition).sub(pose.position());
        this.latestLinearVelocity.add(new Vector3d(this.latestAngularVelocity).cross(offset));
        pose.position().set(newPosition);
        pose.rotationPoint().set(com);
    }

    /** Queues local-frame impulses for the next physics step. */
    public void queueLocalImpulse(Vector3dc linear, Vector3dc angular) {
        this.queuedLinearImpulse.add(linear);
        this.queuedAngularImpulse.add(angular);
    }

    public void drainQueuedImpulses(Vector3d linearDest, Vector3d angularDest) {
        linearDest.add(this.queuedLinearImpulse);
        angularDest.add(this.queuedAngularImpulse);
        this.queuedLinearImpulse.zero();
        this.queuedAngularImpulse.zero();
    }
}
