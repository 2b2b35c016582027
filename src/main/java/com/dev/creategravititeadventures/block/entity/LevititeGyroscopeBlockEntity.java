/*
 * Lights the gyroscope while it sits in a sublevel contraption that contains a levitite core.
 * Every 20 server ticks it scans the contraption, caches both facts and changes ACTIVE only if the
 * value differs. The two flags are not saved, so after a load the saved ACTIVE state stands until
 * the first scan.
 */
package com.dev.creategravititeadventures.block.entity;

import com.dev.creategravititeadventures.block.LevititeGyroscopeBlock;
import com.dev.creategravititeadventures.contraption.ContraptionData;
import com.dev.creategravititeadventures.contraption.ContraptionScanner;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;
import com.dev.creategravititeadventures.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevititeGyroscopeBlockEntity extends BlockEntity {

    private int tickCounter = 0;
    private boolean isInSubLevel = false;
    private boolean hasLevititeCore = false;

    public LevititeGyroscopeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.LEVITITE_GYROSCOPE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, LevititeGyroscopeBlockEntity be) {
        if (level.isClientSide()) return;
        be.serverTick();
    }

    private void serverTick() {
        tickCounter++;
        // Continues only on ticks 20, 40, 60 and so on.
        if (tickCounter % 20 != 0) return;

        ContraptionData data = ContraptionScanner.scan(level, worldPosition);
        isInSubLevel = data.getSubLevel() != null;
        hasLevititeCore = !data.getComponents().get(ContraptionComponentType.LEVITITE_CORE).isEmpty();

        updateActiveState();
    }

    private void updateActiveState() {
        if (level == null) return;
        BlockState currentState = getBlockState();
        boolean shouldBeActive = isInSubLevel && hasLevititeCore;
        if (currentState.getValue(LevititeGyroscopeBlock.ACTIVE) == shouldBeActive) return;
        // UPDATE_ALL also notifies neighbours, whereas the other entities here use UPDATE_CLIENTS.
        level.setBlock(worldPosition, currentState.setValue(LevititeGyroscopeBlock.ACTIVE, shouldBeActive), Block.UPDATE_ALL);
    }
}
