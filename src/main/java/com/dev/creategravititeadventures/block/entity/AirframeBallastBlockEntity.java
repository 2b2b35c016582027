/*
 * Holds a ballast block's adjustable mass and feeds each change into the physics mass of the
 * sub-level that contains the block. The scroll behaviour stores an integer in eighths, so a value
 * of 12 means a mass of 1.5. Its callback compares the new mass with the last one applied. On the
 * server, it swaps the block's share in the sub-level's mass tracker, recomputes the merged mass
 * data and notifies the physics pipeline. lastAppliedPhysicsMass is the shared state that keeps
 * the tracker and the setting in step.
 */
package com.dev.creategravititeadventures.block.entity;

import com.dev.creategravititeadventures.block.entity.behaviour.BallastScrollValueBehaviour;
import com.dev.creategravititeadventures.registry.ModBlockEntities;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.physics.mass.MassTracker;
import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertyHelper;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;

import java.util.List;

import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class AirframeBallastBlockEntity extends SmartBlockEntity {

    protected BallastScrollValueBehaviour mass;
    /**
     * NaN means no mass has been recorded yet; the first change after that is only stored and is
     * not applied to the tracker.
     */
    private double lastAppliedPhysicsMass = Double.NaN;

    public AirframeBallastBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.AIRFRAME_BALLAST.get(), pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        mass = new BallastScrollValueBehaviour(
                Component.translatable("create_gravitite_adventures.ballast.mass"),
                this, new BallastValueBoxTransform());
        mass.withCallback(this::onMassChanged);
        // Starts at 1, the lowest value onLoad allows, which is a mass of 0.125.
        mass.setValue(1);
        behaviours.add(mass);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Records the loaded mass as already applied before the range and clamp run, so later
        // changes are measured against it rather than treated as the first.
        this.lastAppliedPhysicsMass = this.getMassKPG();
        this.mass.between(1, BallastScrollValueBehaviour.getMaxMass());
        this.clampMassToConfig();
    }

    public void clampMassToConfig() {
        clampMassToConfig(BallastScrollValueBehaviour.getMaxMass());
    }

    /**
     * Only ever lowers the value: 40 with maxMass 32 becomes 32, while a value already in range is
     * left as it is.
     */
    public void clampMassToConfig(int maxMass) {
        int clamped = Math.min(this.mass.getValue(), maxMass);
        if (clamped != this.mass.getValue()) {
            this.mass.setValue(clamped);
        }
    }

    public int getMassValue() { return mass.getValue(); }
    public float getMassKPG() { return mass.getValue() / 8.0f;	}

    public String getMassLabel() { return mass.getDisplayLabel(); }

    private void onMassChanged(int newValue) {
        if (level == null || level.isClientSide) return;

        // Converts eighths to mass, e.g. 12 becomes 1.5.
        double newMass = newValue / 8.0;
        if (Double.isNaN(this.lastAppliedPhysicsMass)) {
            this.lastAppliedPhysicsMass = newMass;
            return;
        }

        double oldMass = this.lastAppliedPhysicsMass;
        if (newMass == oldMass) return;

        SubLevel subLevel = Sable.HELPER.getContaining(level, worldPosition);
		// Outside a server sub-level there is no tracker to update, so the new mass is only
		// remembered.
		if (!(subLevel instanceof ServerSubLevel serverSubLevel)) {
			this.lastAppliedPhysicsMass = newMass;
			return;
		}

		SubLevelPhysicsSystem physics = SubLevelPhysicsSystem.get(level);
		if (physics == null) {
			this.lastAppliedPhysicsMass = newMass;
			return;
		}

		BlockState state = this.getBlockState();
		Vec3 inertia = PhysicsBlockPropertyHelper.getInertia(level, worldPosition, state);
		MassTracker tracker = serverSubLevel.getSelfMassTracker();

		// Adding the new mass and subtracting the old one changes the total by newMass minus
		// oldMass: going from 8 (1.0) to 12 (1.5) adds 0.5. Zero amounts are skipped.
		if (newMass != 0.0D) {
			tracker.addBlockMass(level, state, worldPosition, newMass, inertia);
		}

		if (oldMass != 0.0D) {
			tracker.addBlockMass(level, state, worldPosition, -oldMass, inertia);
		}

		// Once the tracker has changed, the merged mass is recomputed at the current partial
		// physics tick and the pipeline is told the stats changed.
		serverSubLevel.updateMergedMassData((float)physics.getPartialPhysicsTick());
		physics.getPipeline().onStatsChanged(serverSubLevel);
		this.lastAppliedPhysicsMass = newMass;
    }

    /**
     * Places the value box on the horizontal faces only, centred and half a pixel in from the
     * face, at half scale; shouldRender returns false.
     */
    private static class BallastValueBoxTransform extends ValueBoxTransform.Sided {
        @Override
        protected Vec3 getSouthLocation() {
            return VecHelper.voxelSpace(8, 8, 15.5);
        }

        @Override
        protected boolean isSideActive(BlockState blockState, Direction direction) {
			return direction.getAxis().isHorizontal();
		}

        @Override
        public float getScale() { return .5f; }

        @Override
        public boolean shouldRender(LevelAccessor level, BlockPos pos, BlockState state) {
            return false;
        }
    }

}
