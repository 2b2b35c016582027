// Stand-in for Sable's PhysicsPipeline: the physics backend; here it only re-reads a body's mass properties.
package dev.ryanhcode.sable.api.physics;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

public class PhysicsPipeline {

    /** Called when a sub-level's mass or inertia changed: the body takes the new merged mass data. */
    public void onStatsChanged(ServerSubLevel subLevel) {
        subLevel.updateMergedMassData(1.0F);
    }
}
