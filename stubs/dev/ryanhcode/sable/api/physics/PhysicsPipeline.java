// Stand-in for Sable's PhysicsPipeline; here it only re-reads a body's mass data.
package dev.ryanhcode.sable.api.physics;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

public class PhysicsPipeline {
    public void onStatsChanged(ServerSubLevel subLevel) { subLevel.updateMergedMassData(1.0F); }
}
