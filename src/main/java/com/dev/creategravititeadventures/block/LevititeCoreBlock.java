/*
 * Makes a block that pushes its physics sub-level upward while its ACTIVE state is true, and that
 * reports on or toggles its contraption when a player uses it. Each physics step the engine calls
 * sable$contributeLiftAndDrag with the sub-level's mass data and impulse accumulators. The core
 * sizes an impulse against gravity, capped by the configured lift capacity, and adds it to
 * linearImpulse and to the lift group totals. On the server, a hand use scans the contraption,
 * validates it and computes lift. It then flips the block entity's requested-active flag
 * (sneaking) or shows a report. The ticker forwards every tick to LevititeCoreBlockEntity.tick.
 */
package com.dev.creategravititeadventures.block;

import com.dev.creategravititeadventures.block.entity.LevititeCoreBlockEntity;
import com.dev.creategravititeadventures.config.CGAConfig;
import com.dev.creategravititeadventures.contraption.ContraptionData;
import com.dev.creategravititeadventures.contraption.ContraptionReport;
import com.dev.creategravititeadventures.contraption.ContraptionScanner;
import com.dev.creategravititeadventures.contraption.ContraptionValidationResult;
import com.dev.creategravititeadventures.contraption.ContraptionValidator;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentBlock;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;
import com.dev.creategravititeadventures.flight.LiftCalculator;
import com.dev.creategravititeadventures.flight.LiftData;
import com.dev.creategravititeadventures.flight.LiftProvider;

import dev.ryanhcode.sable.api.block.BlockSubLevelLiftProvider;
import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.physics.config.dimension_physics.DimensionPhysicsData;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class LevititeCoreBlock extends Block implements EntityBlock, ContraptionComponentBlock, LiftProvider, BlockSubLevelLiftProvider {
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");
    
    /**
     * Kept just below 1 so that, even with full lift ratio, this core's impulse is 99.5% of the
     * weight impulse and never fully cancels it on its own. Example: weight impulse 500 gives lift
     * 497.5.
     */
    private static final double LIFT_BALANCE_COEFFICIENT = 0.995;
    /**
     * Only maxSpeed, energyCapacity and efficiency are read from this constant; the lift capacity
     * actually used comes from the config in getStaticCoreProperties.
     */
    private static final LevititeCoreProperties PROPERTIES =
            new LevititeCoreProperties(20000.0D, 20.0D, 1000.0D, 1.0D);
    
    @Override
    public ContraptionComponentType getComponentType() {
        return ContraptionComponentType.LEVITITE_CORE;
    }
    
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LevititeCoreBlockEntity(pos, state);
    }
    
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level level,
            BlockState state,
            BlockEntityType<T> blockEntityType
    ) {
        // The same lambda is returned for every block entity type, and the instanceof check makes
        // it do nothing for any other entity.
        return (world, pos, tickedState, blockEntity) -> {
            if (blockEntity instanceof LevititeCoreBlockEntity levititeCore) {
                LevititeCoreBlockEntity.tick(world, pos, tickedState, levititeCore);
            }
        };
    }
    
    @Override
    public @NotNull Direction sable$getNormal(BlockState state) {
        return Direction.UP;
    }
    
    /**
     * Both drag scalars are zero, so the core adds no drag through the engine's generic
     * lift-provider path.
     */
    @Override
    public float sable$getParallelDragScalar() {
        return 0.0F;
    }
    
    @Override
    public float sable$getDirectionlessDragScalar() {
        return 0.0F;
    }
    
    // Constant lift scalar — balance calculation is done in sable$contributeLiftAndDrag.
    @Override
    public float sable$getLiftScalar() {
        return stateBasedLiftScalar();
    }
    
    private float stateBasedLiftScalar() {
        return 1.0F;
    }

    public LevititeCoreBlock() {
        super(BlockBehaviour.Properties.of()
                .strength(3.0f, 6.0f)
                .requiresCorrectToolForDrops()
                .lightLevel(state -> state.getValue(ACTIVE) ? 15 : 0));
        // New cores start inactive, giving no light and no lift until something sets ACTIVE.
        this.registerDefaultState(this.stateDefinition.any().setValue(ACTIVE, false));
    }

    /**
     * Builds a new record on each call and reads the lift capacity from the config every time, so
     * a changed config value is used the next time it is called.
     */
    public static LevititeCoreProperties getStaticCoreProperties() {
        return new LevititeCoreProperties(CGAConfig.levititeCoreLiftCapacity(),
                PROPERTIES.maxSpeed(), PROPERTIES.energyCapacity(), PROPERTIES.efficiency());
    }

    @Override
    public LevititeCoreProperties getCoreProperties() {
        return getStaticCoreProperties();
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ACTIVE);
    }

    @Override
    public void sable$contributeLiftAndDrag(
            BlockSubLevelLiftProvider.LiftProviderContext ctx,
            ServerSubLevel subLevel,
            @NotNull Pose3d localPose,
            double timeStep,
            Vector3dc linearVelocity,
            Vector3dc angularVelocity,
            Vector3d linearImpulse,
            Vector3d angularImpulse,
            @Nullable BlockSubLevelLiftProvider.LiftProviderGroup group
    ) {
        // Inactive cores return before touching any accumulator.
        if (!ctx.state().getValue(ACTIVE)) {
            return;
        }

        MassData massData = subLevel.getMassTracker();
        // A zero or negative mass would break the liftCapacity / mass ratio below, and the center
        // of mass is needed for the group's lift center.
        if (massData.getMass() <= 0.0 || massData.getCenterOfMass() == null) {
            return;
        }

        double mass = massData.getMass();

        // Dimension gravity in world space, then transformed into the sub-level's local frame
        Vector3d gravityWorld = new Vector3d(DimensionPhysicsData.getGravity(subLevel.getLevel()));
        // With no gravity there is no weight to balance, and normalizing a zero vector later would
        // give NaN components.
        if (gravityWorld.lengthSquared() <= 0.0) {
            return;
        }

        Pose3d pose = subLevel.logicalPose();
        Vector3d gravityLocal = new Vector3d(gravityWorld);
        pose.transformNormalInverse(gravityLocal);

        double gravityStrength = gravityLocal.length();

        // liftRatio: caps lift at liftCapacity
        double liftRatio = Math.min(1.0, this.getCoreProperties().liftCapacity() / mass);

        // Weight impulse for one step is mass times gravity strength times step length. For
        // example, 1000 × 10 × 0.05 = 500.
        double weightImpulse = mass * gravityStrength * timeStep;
        double liftImpulse = weightImpulse * liftRatio * LIFT_BALANCE_COEFFICIENT;

        // Lift points straight against gravity in the sub-level's local frame, whatever the
        // contraption's tilt.
        Vector3d liftDirection = new Vector3d(gravityLocal).normalize().negate();
        Vector3d liftLocal = new Vector3d(liftDirection).mul(liftImpulse);
        double finalLiftStrength = liftLocal.length();

        // Added rather than assigned, because the accumulator also carries impulses from other
        // providers in the same step.
        linearImpulse.add(liftLocal);

        if (group != null) {
            // Copy of the center of mass so the mass tracker's value is not modified
            Vector3d centerOfMass = new Vector3d(massData.getCenterOfMass());
            group.totalLift().add(liftLocal);
            // The center of mass is weighted by this core's lift strength, so together with
            // totalLiftStrength the group can form a strength-weighted average. The core's lift is
            // placed at the center of mass, not at the block's own position.
            group.liftCenter().fma(finalLiftStrength, centerOfMass);
            group.totalLiftStrength += finalLiftStrength;
        }
    }

    @Override
    protected InteractionResult useWithoutItem(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            BlockHitResult hitResult
    ) {
        // The client only reports success; scanning, toggling and messages all happen on the
        // server.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // Scan, validation and lift calculation run on every server-side use, including the
        // sneaking branch, which does not use their results.
        ContraptionData data = ContraptionScanner.scan(level, pos);
        ContraptionValidationResult result = ContraptionValidator.validate(data);
        LiftData liftData = LiftCalculator.calculate(data, this.getCoreProperties());

        if (player.isShiftKeyDown()) {
            if (level.getBlockEntity(pos) instanceof LevititeCoreBlockEntity coreEntity) {
                // Only the block entity's requested flag is flipped here; the ACTIVE block state
                // itself is not changed by this method.
                boolean newRequestedState = !coreEntity.isRequestedActive();
                coreEntity.setRequestedActive(newRequestedState);
                // A lever click plays at pitch 0.6 when switching on and 0.5 when switching off.
                level.playSound(
                        null,
                        pos,
                        SoundEvents.LEVER_CLICK,
                        SoundSource.BLOCKS,
                        0.3f,
                        newRequestedState ? 0.6f : 0.5f
                );

                // The true flag shows the short toggle message above the hotbar, while the report
                // below uses false and goes to chat.
                player.displayClientMessage(
                        Component.translatable(
                                newRequestedState
                                        ? "message.create_gravitite_adventures.levitite_core_requested_active"
                                        : "message.create_gravitite_adventures.levitite_core_requested_inactive"
                        ),
                        true
                );
            }
        } else {
            player.displayClientMessage(ContraptionReport.create(data, result, liftData), false);
        }

        return InteractionResult.SUCCESS;
    }
}
