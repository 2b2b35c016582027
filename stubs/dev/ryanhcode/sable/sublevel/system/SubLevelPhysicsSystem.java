// Stand-in for Sable's SubLevelPhysicsSystem: holds a server level's sub-levels and steps their rigid bodies.
package dev.ryanhcode.sable.sublevel.system;

import dev.ryanhcode.sable.api.block.BlockSubLevelLiftProvider;
import dev.ryanhcode.sable.api.block.BlockSubLevelLiftProvider.LiftProviderContext;
import dev.ryanhcode.sable.api.block.BlockSubLevelLiftProvider.LiftProviderGroup;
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
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SubLevelPhysicsSystem {
    private static final Map<Level, SubLevelPhysicsSystem> SYSTEMS = new WeakHashMap<>();
    private static final int SUBSTEPS_PER_TICK = 1;

    private final ServerLevel level;
    private final PhysicsPipeline pipeline = new PhysicsPipeline();
    private final List<ServerSubLevel> subLevels = new ArrayList<>();
    private int currentSubstep = SUBSTEPS_PER_TICK;

    public SubLevelPhysicsSystem(ServerLevel level) {
        this.level = level;
    }

    /** @return the physics system of a server level (created on first use), or null for other levels */
    public static SubLevelPhysicsSystem get(Level level) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return null;
        }
        synchronized (SYSTEMS) {
            return SYSTEMS.computeIfAbsent(level, l -> new SubLevelPhysicsSystem(serverLevel));
        }
    }

    public ServerLevel getLevel() {
        return this.level;
    }

    public PhysicsPipeline getPipeline() {
        return this.pipeline;
    }

    /** @return how far through the current tick's physics substeps we are, 0 to 1 */
    public double getPartialPhysicsTick() {
        return (double) this.currentSubstep / SUBSTEPS_PER_TICK;
    }

    public void addSubLevel(ServerSubLevel subLevel) {
        this.subLevels.add(subLevel);
    }

    public void removeSubLevel(ServerSubLevel subLevel) {
        this.subLevels.remove(subLevel);
    }

    public Collection<ServerSubLevel> getAllSubLevels() {
        return Collections.unmodifiableList(this.subLevels);
    }

    /** Host entry: one physics step of {@code timeStep} seconds for every sub-level. */
    public void tick(double timeStep) {
        this.currentSubstep = 0;
        for (ServerSubLevel subLevel : new ArrayList<>(this.subLevels)) {
            this.step(subLevel, timeStep);
        }
        this.currentSubstep = SUBSTEPS_PER_TICK;
    }

    private void step(ServerSubLevel subLevel, double dt) {
        subLevel.updateMergedMassData((float) this.getPartialPhysicsTick());
        MassData mass = subLevel.getMassTracker();
        Vector3d linearImpulse = new Vector3d();
        Vector3d angularImpulse = new Vector3d();
        subLevel.drainQueuedImpulses(linearImpulse, angularImpulse);
        if (mass.isInvalid()) {
            return;
        }

        // lift providers: world-frame velocities in, local-frame impulses out
        List<LiftProviderContext> providers = new ArrayList<>();
        Set<BlockPos> positions = new HashSet<>();
        BlockPos min = subLevel.getMinBlock();
        BlockPos max = subLevel.getMaxBlock();
        for (int x = min.getX(); x <= max.getX(); x++) {
            for (int y = min.getY(); y <= max.getY(); y++) {
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = this.level.getBlockState(pos);
                    if (state.getBlock() instanceof BlockSubLevelLiftProvider provider) {
                        providers.add(new LiftProviderContext(pos, state, provider.sable$getNormal(state)));
                        positions.add(pos);
                    }
                }
            }
        }
        Vector3d linearVelocity = new Vector3d(subLevel.latestLinearVelocity);
        Vector3d angularVelocity = new Vector3d(subLevel.latestAngularVelocity);
        LiftProviderGroup group = new LiftProviderGroup(positions);
        Pose3d localPose = new Pose3d(); // blocks sit directly in the sub-level: identity contraption pose
        for (LiftProviderContext ctx : providers) {
            ((BlockSubLevelLiftProvider) ctx.state().getBlock()).sable$contributeLiftAndDrag(ctx, subLevel, localPose,
                    dt, linearVelocity, angularVelocity, linearImpulse, angularImpulse, group);
        }

        Pose3d pose = subLevel.logicalPose();
        Quaterniond orientation = pose.orientation();

        // linear: local impulse to world, plus gravity
        orientation.transform(linearImpulse);
        linearImpulse.fma(mass.getMass() * dt, DimensionPhysicsData.getGravity(this.level));
        subLevel.latestLinearVelocity.fma(mass.getInverseMass(), linearImpulse);

        // angular: delta omega = I^-1 L in the local frame, then to world
        mass.getInverseInertiaTensor().transform(angularImpulse);
        orientation.transform(angularImpulse);
        subLevel.latestAngularVelocity.add(angularImpulse);

        // integrate the pose
        pose.position().fma(dt, subLevel.latestLinearVelocity);
        Vector3d w = subLevel.latestAngularVelocity;
        orientation.premul(new Quaterniond().integrate(dt, w.x, w.y, w.z)).normalize();
    }
}
