/*
 * Keeps a levitite core's ACTIVE block state equal to "requested, and the contraption validates as
 * READY". Only the request flag is saved. tick rescans and validates on every server tick, and
 * onLoad runs the same check once when the entity loads.
 */
package com.dev.creategravititeadventures.block.entity;

import com.dev.creategravititeadventures.block.LevititeCoreBlock;
import com.dev.creategravititeadventures.contraption.ContraptionData;
import com.dev.creategravititeadventures.contraption.ContraptionScanner;
import com.dev.creategravititeadventures.contraption.ContraptionValidationResult;
import com.dev.creategravititeadventures.contraption.ContraptionValidator;
import com.dev.creategravititeadventures.flight.LiftProvider;
import com.dev.creategravititeadventures.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevititeCoreBlockEntity extends BlockEntity {

    /**
     * Holds the on/off request, which is separate from ACTIVE, because ACTIVE also needs a valid
     * contraption. It is saved as RequestedActive.
     */
    private boolean requestedActive = false;

    public LevititeCoreBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.LEVITITE_CORE.get(), pos, blockState);
    }

    public boolean isRequestedActive() { return requestedActive; }

    /**
     * The block state follows on the next tick; setChanged only makes sure the flag is saved.
     */
    public void setRequestedActive(boolean value) {
        this.requestedActive = value;
        setChanged();
    }

    /**
     * Re-applies the requested active state once the block entity is loaded.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        syncActiveStateFromRequest();
    }

    private void syncActiveStateFromRequest() {
        // On load only requested cores are rechecked, and an unrequested core keeps its saved
        // ACTIVE value until tick runs.
        if (level == null || level.isClientSide() || !requestedActive) return;

        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof LiftProvider)) return;

        ContraptionData      data       = ContraptionScanner.scan(level, worldPosition);
        ContraptionValidationResult validation = ContraptionValidator.validate(data);
        // Any validation result other than READY turns the core off.
        boolean shouldBeActive = validation == ContraptionValidationResult.READY;

        if (state.getValue(LevititeCoreBlock.ACTIVE) != shouldBeActive) {
            level.setBlock(worldPosition, state.setValue(LevititeCoreBlock.ACTIVE, shouldBeActive), Block.UPDATE_CLIENTS);
        }
    }

    /**
     * Unlike the gyroscope and flight controller, which rescan every 20 ticks, this scans and
     * validates on every server tick.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, LevititeCoreBlockEntity blockEntity) {
        if (level.isClientSide()) return;
        if (!(state.getBlock() instanceof LiftProvider)) return;

        boolean isActive = state.getValue(LevititeCoreBlock.ACTIVE);

        ContraptionData      data       = ContraptionScanner.scan(level, pos);
        ContraptionValidationResult validation = ContraptionValidator.validate(data);
        // For example, a core that is requested but whose contraption is not READY evaluates to
        // false, and a core that is not requested is always false.
        boolean shouldBeActive = blockEntity.isRequestedActive()
                && validation == ContraptionValidationResult.READY;

        if (isActive != shouldBeActive) {
            level.setBlock(pos, state.setValue(LevititeCoreBlock.ACTIVE, shouldBeActive), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putBoolean("RequestedActive", requestedActive);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        requestedActive = tag.getBoolean("RequestedActive");
    }
}
