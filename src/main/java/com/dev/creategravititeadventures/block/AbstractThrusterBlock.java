/*
 * Base block for thrusters; each subclass supplies the block entity type, its ticker and a thrust
 * formula. The block state carries a six-way FACING and an ACTIVE flag. Placement, rotation and
 * mirroring keep FACING consistent, and a server-side right-click opens the block entity's menu
 * with the position written to the buffer. The ticker is handed only to the matching block entity
 * type. As a sub-level lift provider, it adds a linear impulse along the thrust direction while
 * ACTIVE, sized by getThrust times the physics time step.
 */
package com.dev.creategravititeadventures.block;

import com.dev.creategravititeadventures.contraption.component.ContraptionComponentBlock;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;

import dev.ryanhcode.sable.api.block.BlockSubLevelLiftProvider;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * Shared thruster block: faces away from its thrust, opens its block entity's menu, ticks it, and
 * while ACTIVE pushes its sub-level along the thrust direction (the opposite of FACING).
 */
public abstract class AbstractThrusterBlock<T extends BlockEntity> extends Block
        implements EntityBlock, ContraptionComponentBlock, BlockSubLevelLiftProvider {
    /**
     * The full six-direction property, so thrusters can also push straight up or down, unlike the
     * horizontal-only flight controller.
     */
    public static final DirectionProperty FACING = BlockStateProperties.FACING;
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    /**
     * Held as a supplier and read only inside getTicker, never during construction.
     */
    private final Supplier<BlockEntityType<T>> type;
    private final BlockEntityTicker<T> ticker;

    protected AbstractThrusterBlock(Supplier<BlockEntityType<T>> type, BlockEntityTicker<T> ticker) {
        super(BlockBehaviour.Properties.of()
                .strength(3.0f, 6.0f)
                .sound(SoundType.METAL)
                .requiresCorrectToolForDrops());
        this.type = type;
        this.ticker = ticker;
        // New thrusters start facing NORTH and inactive until something sets ACTIVE.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(ACTIVE, false));
    }

    /** Thrust per second at the block entity's current scale: config coefficient times thrust scale. */
    protected abstract double getThrust(BlockEntity blockEntity);

    @Override
    public ContraptionComponentType getComponentType() {
        return ContraptionComponentType.THRUSTER;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The thrust (FACING's opposite) points where the player looked.
        return this.defaultBlockState().setValue(FACING, context.getNearestLookingDirection().getOpposite());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is expressed as a rotation of the current facing. Example: a FRONT_BACK mirror
        // turns EAST into WEST by a 180 degree turn, leaves NORTH as it is, and leaves UP and DOWN
        // unchanged.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, ACTIVE);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public <E extends BlockEntity> BlockEntityTicker<E> getTicker(
            Level level,
            BlockState state,
            BlockEntityType<E> blockEntityType
    ) {
        // The cast is reached only when the requested type is this block's own type, so the
        // ticker's type argument matches E. Every other type gets null and is not ticked.
        return blockEntityType == type.get() ? (BlockEntityTicker<E>) ticker : null;
    }

    @Override
    protected InteractionResult useWithoutItem(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            BlockHitResult hitResult
    ) {
        // Only the server opens the menu. The position written here is what the client-side menu
        // constructors read back to find the block entity in their own level.
        if (player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof MenuProvider provider) {
            serverPlayer.openMenu(provider, buf -> buf.writeBlockPos(pos));
        }
        // Returns SUCCESS on both sides even when no menu opens, so the click is consumed either
        // way.
        return InteractionResult.SUCCESS;
    }

    @Override
    public @NotNull Direction sable$getNormal(BlockState state) {
        // The reported normal is the thrust direction, the opposite of FACING, which matches the
        // impulse direction below.
        return state.getValue(FACING).getOpposite();
    }

    @Override
    public float sable$getParallelDragScalar() {
        return 0.0F;
    }

    @Override
    public float sable$getDirectionlessDragScalar() {
        return 0.0F;
    }

    @Override
    public float sable$getLiftScalar() {
        return 0.0F;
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
        // Reads ACTIVE from the context's state, so an inactive thruster adds nothing and skips
        // the block entity lookup.
        if (!ctx.state().getValue(ACTIVE)) {
            return;
        }
        // The block entity is looked up at the context position in the sub-level's level; when
        // none is found, no impulse is added.
        BlockEntity blockEntity = subLevel.getLevel().getBlockEntity(ctx.pos());
        if (blockEntity == null) {
            return;
        }
        Direction thrust = ctx.state().getValue(FACING).getOpposite();
        // getThrust is per second, so multiplying by timeStep gives this step's impulse. Example:
        // thrust 40 and timeStep 0.05 give 2. With FACING NORTH the thrust is SOUTH, so (0, 0, 2)
        // is added.
        double impulse = getThrust(blockEntity) * timeStep;
        // Adds to linearImpulse instead of replacing it, so contributions from other providers
        // accumulate in the same vector.
        linearImpulse.add(thrust.getStepX() * impulse, thrust.getStepY() * impulse, thrust.getStepZ() * impulse);
    }
}
