// Stand-in for Sable's SubLevelPhysicsSystem: a server level's sub-levels and their physics step.
package dev.ryanhcode.sable.sublevel.system;

import dev.ryanhcode.sable.api.block.BlockSubLevelLiftProvider;
import dev.ryanhcode.sable.api.physics.PhysicsPipeline;
import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.physics.config.dimension_physics.DimensionPhysicsData;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Quaterniond;
import org.joml.Vector3d;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SubLevelPhysicsSystem {
    private static final Map<Level, SubLevelPhysicsSystem> SYSTEMS = new WeakHashMap<>();

    private final ServerLevel level;
    private final PhysicsPipeline pipeline = new PhysicsPipeline();
    private final List<ServerSubLevel> subLevels = new ArrayList<>();
    private double partialPhysicsTick = 1.0;

    public SubLevelPhysicsSystem(ServerLevel level) { this.level = level; }

    /** Null for client levels. */
    public static SubLevelPhysicsSystem get(Level level) {
        return level instanceof ServerLevel serverLevel
                ? SYSTEMS.computeIfAbsent(level, l -> new SubLevelPhysicsSystem(serverLevel)) : null;
    }

    public PhysicsPipeline getPipeline() { return pipeline; }

    /** How far through this tick's physics substeps (one here), 0 to 1. */
    public double getPartialPhysicsTick() { return partialPhysicsTick; }

    public void addSubLevel(ServerSubLevel subLevel) { subLevels.add(subLevel); }

    public List<ServerSubLevel> getAllSubLevels() { return subLevels; }

    /** Host entry: one step of {@code timeStep} seconds. */
    public void tick(double timeStep) {
        partialPhysicsTick = 0.0;
        for (ServerSubLevel subLevel : subLevels) {
            step(subLevel, timeStep);
        }
        partialPhysicsTick = 1.0;
    }

    private void step(ServerSubLevel subLevel, double dt) {
        subLevel.updateMergedMassData((float) partialPhysicsTick);
        MassData mass = subLevel.getMassTracker();
        Vector3d linearImpulse = new Vector3d();
        Vector3d angularImpulse = new Vector3d();
        subLevel.drainQueuedImpulses(linearImpulse, angularImpulse);
        if (mass.isInvalid()) {
            return;
        }

        // lift providers: local pose identity (no nesting)
        BlockSubLevelLiftProvider.LiftProviderGroup group = new BlockSubLevelLiftProvider.LiftProviderGroup();
        BlockPos min = subLevel.getMinBlock();
        BlockPos max = subLevel.getMaxBlock();
        for (int x = min.getX(); x <= max.getX(); x++) {
            for (int y = min.getY(); y <= max.getY(); y++) {
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    if (state.getBlock() instanceof BlockSubLevelLiftProvider provider) {
                        provider.sable$contributeLiftAndDrag(new BlockSubLevelLiftProvider.LiftProviderContext(pos, state,
                                provider.sable$getNormal(state)), subLevel, new Pose3d(), dt, subLevel.latestLinearVelocity,
                                subLevel.latestAngularVelocity, linearImpulse, angularImpulse, group);
                    }
                }
            }
        }

        Pose3d pose = subLevel.logicalPose();
        Quaterniond orientation = pose.orientation();

        // linear: local impulse to world, plus gravity
        orientation.transform(linearImpulse);
        linearImpulse.fma(mass.getMass() * dt, DimensionPhysicsData.getGravity(level));
        subLevel.latestLinearVelocity.fma(1.0 / mass.getMass(), linearImpulse);

        // angular: delta omega = I^-1 L in the local frame, then to world
        orientation.transform(mass.getInverseInertiaTensor().transform(angularImpulse));
        subLevel.latestAngularVelocity.add(angularImpulse);

        pose.position().fma(dt, subLevel.latestLinearVelocity);
        Vector3d w = subLevel.latestAngularVelocity;
        orientation.premul(new Quaterniond().integrate(dt, w.x, w.y, w.z)).normalize();
    }
}
