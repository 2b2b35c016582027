/*
 * Runs a redstone-controlled thruster that burns blaze rods from a one-slot inventory as fuel. On
 * each server tick it reads the neighbour signal and loads a rod into energyTicks when energy is
 * empty. It drains energy in proportion to the signal only while the block is in a sub-level, then
 * sets the ACTIVE block state to match. A flight controller can drain the same energy through
 * consumeForFlightController. energyDrainAccumulator carries fractional drain between calls. The
 * inventory, energy, accumulator and display capacity are saved with the block.
 */
package com.dev.creategravititeadventures.block.entity;

import com.dev.creategravititeadventures.block.BlazeThrusterBlock;
import com.dev.creategravititeadventures.menu.BlazeThrusterMenu;
import com.dev.creategravititeadventures.registry.ModBlockEntities;
import com.dev.creategravititeadventures.util.SableContraptionUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class BlazeThrusterBlockEntity extends BlockEntity implements MenuProvider {
    public static final int MAX_REDSTONE_POWER = 15;
    public static final int TICKS_PER_ROD = 6000;

    /**
     * Single slot that accepts only blaze rods; any change marks the block entity dirty so it is
     * saved.
     */
    private final ItemStackHandler rodInventory = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.is(Items.BLAZE_ROD);
        }
    };

    private int energyTicks;
    /**
     * Only grows, to the energy held right after a refuel; it never limits energyTicks.
     */
    private int displayCapacityTicks = TICKS_PER_ROD;
    /**
     * Not saved, because it is read again from the neighbours on every server tick.
     */
    private int redstonePower;
    private double energyDrainAccumulator;

    public BlazeThrusterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BLAZE_THRUSTER.get(), pos, state);
    }

    public ItemStackHandler getRodInventory() {
        return rodInventory;
    }

    public int getEnergyTicks() {
        return energyTicks;
    }

    public int getDisplayCapacityTicks() {
        return displayCapacityTicks;
    }

    public int getRedstonePower() {
        return redstonePower;
    }

    /**
     * Maps signal 0 to 15 onto 0.0 to 1.0; signal 5 gives about 0.333.
     */
    public double getThrustScale() {
        return Math.min(1.0D, getRedstonePower() / (double) MAX_REDSTONE_POWER);
    }

    public boolean hasStoredFuel() {
        return energyTicks > 0 || !rodInventory.getStackInSlot(0).isEmpty();
    }

    /**
     * Returns false with no level, a duty cycle that is not positive, or no energy even after
     * loading a rod. Otherwise it drains by dutyCycle and reports whether energy or rods remain.
     */
    public boolean consumeForFlightController(double dutyCycle) {
        if (level == null || dutyCycle <= 0.0D) return false;
        if (energyTicks <= 0) {
            tryConsumeRod();
        }

        if (energyTicks <= 0) return false;

        drainEnergy(dutyCycle);
        return energyTicks > 0 || !rodInventory.getStackInSlot(0).isEmpty();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.create_gravitite_adventures.blaze_thruster");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new BlazeThrusterMenu(containerId, playerInventory, this);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BlazeThrusterBlockEntity blockEntity) {
        if (level.isClientSide()) return;
        blockEntity.serverTick(state);
    }

    private void serverTick(BlockState state) {
        redstonePower = Math.min(MAX_REDSTONE_POWER, level.getBestNeighborSignal(worldPosition));
        boolean inSubLevel = SableContraptionUtils.getSubLevel(level, worldPosition) != null;

        // A rod is turned into energy whenever energy is empty, even with no signal or outside a
        // sub-level.
        if (energyTicks <= 0) {
            tryConsumeRod();
        }

        double thrustScale = getThrustScale();
        boolean canRun = thrustScale > 0.0D && inSubLevel && energyTicks > 0;
        if (canRun) {
            drainEnergy(thrustScale);
        }

        updateActiveState(state, canRun);
    }

    /**
     * Adds thrustScale on each call and takes one energy tick per whole unit. At about 0.333, one
     * tick goes every third call, so a 6000-tick rod lasts about 18000 calls. A value of 2.5 takes
     * two ticks and keeps 0.5. At zero energy the remainder is dropped and the next rod is loaded.
     */
    private void drainEnergy(double thrustScale) {
        energyDrainAccumulator += thrustScale;
        while (energyDrainAccumulator >= 1.0D && energyTicks > 0) {
            energyTicks--;
            energyDrainAccumulator -= 1.0D;
        }
        if (energyTicks <= 0) {
            energyDrainAccumulator = 0.0D;
            tryConsumeRod();
        }
        setChanged();
    }

    private void tryConsumeRod() {
        // Refills only from empty energy, so a refuel leaves exactly one rod's worth.
        if (level == null || energyTicks > 0) return;
        ItemStack stack = rodInventory.getStackInSlot(0);
        if (stack.isEmpty() || !stack.is(Items.BLAZE_ROD)) return;

        rodInventory.extractItem(0, 1, false);
        energyTicks += TICKS_PER_ROD;
        displayCapacityTicks = Math.max(displayCapacityTicks, energyTicks);
        setChanged();
    }

    private void updateActiveState(BlockState state, boolean shouldBeActive) {
        if (level == null) return;
        boolean active = state.getValue(BlazeThrusterBlock.ACTIVE);
        // Calls setBlock only when ACTIVE must change, so clients are not updated on every tick.
        if (active == shouldBeActive) return;
        level.setBlock(worldPosition, state.setValue(BlazeThrusterBlock.ACTIVE, shouldBeActive), Block.UPDATE_CLIENTS);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Rods", rodInventory.serializeNBT(registries));
        tag.putInt("EnergyTicks", energyTicks);
        tag.putInt("DisplayCapacityTicks", displayCapacityTicks);
        tag.putDouble("EnergyDrainAccumulator", energyDrainAccumulator);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        rodInventory.deserializeNBT(registries, tag.getCompound("Rods"));
        energyTicks = tag.getInt("EnergyTicks");
        // Data without this key falls back to at least one rod's worth; any other missing number
        // reads as 0.
        displayCapacityTicks = tag.contains("DisplayCapacityTicks") ? tag.getInt("DisplayCapacityTicks") : Math.max(TICKS_PER_ROD, energyTicks);
        energyDrainAccumulator = tag.getDouble("EnergyDrainAccumulator");
    }
}
