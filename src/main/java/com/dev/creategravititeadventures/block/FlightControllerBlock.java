/*
 * Flight controller block with a horizontal FACING and an ACTIVE flag, whose block entity is
 * ticked on both sides through a static tick method. A server-side right-click asks the block
 * entity to start control for that player. When the block entity agrees, a lever click plays with
 * a pitch chosen from the ACTIVE value it left behind. The static helpers let other code check
 * whether a player is within reach of a controller and repeat the same click sound.
 */
package com.dev.creategravititeadventures.block;

import com.dev.creategravititeadventures.block.entity.FlightControllerBlockEntity;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentBlock;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;
import com.dev.creategravititeadventures.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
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

import org.jetbrains.annotations.Nullable;

public class FlightControllerBlock extends Block implements EntityBlock, ContraptionComponentBlock {
    /**
     * Horizontal only, so the controller has four facings, unlike the six-way thrusters.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    /** Farthest a controlling player may be from the controller's centre, in blocks. */
    public static final double MAX_CONTROL_DISTANCE = 8.0D;

    public FlightControllerBlock() {
        super(BlockBehaviour.Properties.of()
                .strength(3.0f, 6.0f)
                .sound(SoundType.METAL)
                .requiresCorrectToolForDrops());
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(ACTIVE, false));
    }

    /**
     * Compares squared distances, which avoids a square root. Example: a player 6 blocks off in x
     * and 6 in z from the centre gives 72, which exceeds 64, so the player is out of range even
     * though 6 is below 8 on each axis.
     */
    public static boolean isPlayerWithinRange(Player player, BlockPos pos) {
        return player.position().distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D)
                <= MAX_CONTROL_DISTANCE * MAX_CONTROL_DISTANCE;
    }

    public static void playLeverSound(Level level, BlockPos pos, boolean on) {
        // A null player makes a server-side call send the sound to every nearby player, including
        // the one who toggled it. The pitch is 0.6 when switching on and 0.5 when switching off,
        // so the two states sound different.
        level.playSound(null, pos, SoundEvents.LEVER_CLICK, SoundSource.BLOCKS, 0.3f, on ? 0.6f : 0.5f);
    }

    @Override
    public ContraptionComponentType getComponentType() {
        return ContraptionComponentType.FLIGHT_CONTROLLER;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Forward (FACING's opposite) points where the player looked.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, ACTIVE);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FlightControllerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level level,
            BlockState state,
            BlockEntityType<T> blockEntityType
    ) {
        // There is no side check, so the static tick runs in both client and server levels; other
        // block entity types get no ticker.
        return blockEntityType == ModBlockEntities.FLIGHT_CONTROLLER.get()
                ? (lvl, pos, st, be) -> FlightControllerBlockEntity.tick(lvl, pos, st, (FlightControllerBlockEntity) be)
                : null;
    }

    @Override
    protected InteractionResult useWithoutItem(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            BlockHitResult hitResult
    ) {
        // Short-circuit order matters: startControl is called only for a server player, and only
        // when this position holds a controller block entity.
        if (player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof FlightControllerBlockEntity controller
                && controller.startControl(serverPlayer)) {
            // The state is read again after startControl returns, so the pitch follows whatever
            // ACTIVE value startControl left.
            playLeverSound(level, pos, level.getBlockState(pos).getValue(ACTIVE));
        }
        // Returns SUCCESS even when control was refused, so the click is consumed on both sides.
        return InteractionResult.SUCCESS;
    }
}
