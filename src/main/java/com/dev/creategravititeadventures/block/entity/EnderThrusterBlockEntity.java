/*
 * Runs a redstone-driven thruster fuelled by ender pearls from a one-slot inventory, each pearl
 * worth 12000 energy ticks. On each server tick it caps the neighbour signal at 15 and loads a
 * pearl once energy runs out. It spends energy at a rate set by the signal while the block lies
 * inside a sub-level, and updates the ACTIVE block state. consumeForFlightController lets a flight
 * controller spend the same energy at its own duty cycle. The accumulator keeps the fractional
 * part of the drain across calls. Saving and loading cover the pearls, energy, accumulator and
 * display capacity.
 */
package com.dev.creategravititeadventures.block.entity;

import com.dev.creategravititeadventures.block.EnderThrusterBlock;
import com.dev.creategravititeadventures.menu.EnderThrusterMenu;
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

public class EnderThrusterBlockEntity extends BlockEntity implements MenuProvider {
    public static final int MAX_REDSTONE_POWER = 15;
    public static final int TICKS_PER_PEARL = 12000;

    /**
     * Holds one slot that accepts only ender pearls; content changes mark the block entity for
     * saving.
     */
    private final ItemStackHandler pearlInventory = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.is(Items.ENDER_PEARL);
        }
    };

    private int energyTicks;
    /**
     * Raised to the energy present after a refuel and never reduced; energyTicks is not capped by
     * it.
     */
    private int displayCapacityTicks = TICKS_PER_PEARL;
    /**
     * Recomputed on each server tick and therefore not written to the saved data.
     */
    private int redstonePower;
    private double energyDrainAccumulator;

    public EnderThrusterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ENDER_THRUSTER.get(), pos, state);
    }

    public ItemStackHandler getPearlInventory() {
        return pearlInventory;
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
     * A signal of 15 gives 1.0 and a signal of 3 gives 0.2.
     */
    public double getThrustScale() {
        return Math.min(1.0D, getRedstonePower() / (double) MAX_REDSTONE_POWER);
    }

    public boolean hasStoredFuel() {
        return energyTicks > 0 || !pearlInventory.getStackInSlot(0).isEmpty();
    }

    /**
     * Loads a pearl if energy is empty and fails when none can be loaded, when there is no level,
     * or when dutyCycle is zero or negative. After draining, it returns true while energy or
     * pearls remain.
     */
    public boolean consumeForFlightController(double dutyCycle) {
        if (level == null || dutyCycle <= 0.0D) return false;
        if (energyTicks <= 0) {
            tryConsumePearl();
        }

        if (energyTicks <= 0) return false;

        drainEnergy(dutyCycle);
        return energyTicks > 0 || !pearlInventory.getStackInSlot(0).isEmpty();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.create_gravitite_adventures.ender_thruster");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new EnderThrusterMenu(containerId, playerInventory, this);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, EnderThrusterBlockEntity blockEntity) {
        if (level.isClientSide()) return;
        blockEntity.serverTick(state);
    }

    private void serverTick(BlockState state) {
        redstonePower = Math.min(MAX_REDSTONE_POWER, level.getBestNeighborSignal(worldPosition));
        boolean inSubLevel = SableContraptionUtils.getSubLevel(level, worldPosition) != null;

        // A pearl is consumed into energy as soon as energy is empty, whether or not the thruster
        // will run this tick.
        if (energyTicks <= 0) {
            tryConsumePearl();
        }

        double thrustScale = getThrustScale();
        boolean canRun = thrustScale > 0.0D && inSubLevel && energyTicks > 0;
        if (canRun) {
            drainEnergy(thrustScale);
        }

        updateActiveState(state, canRun);
    }

    /**
     * Each whole unit in the accumulator costs one energy tick. At scale 0.2, one tick is spent
     * every fifth call, so a pearl lasts about 60000 calls. A duty cycle of 1.5 spends one tick
     * and carries 0.5. Leftover drain is discarded when energy empties, before the next pearl is
     * loaded.
     */
    private void drainEnergy(double thrustScale) {
        energyDrainAccumulator += thrustScale;
        while (energyDrainAccumulator >= 1.0D && energyTicks > 0) {
            energyTicks--;
            energyDrainAccumulator -= 1.0D;
        }
        if (energyTicks <= 0) {
            energyDrainAccumulator = 0.0D;
            tryConsumePearl();
        }
        setChanged();
    }

    private void tryConsumePearl() {
        // Refuelling happens only from empty, so energy after a refuel is exactly TICKS_PER_PEARL.
        if (level == null || energyTicks > 0) return;
        ItemStack stack = pearlInventory.getStackInSlot(0);
        if (stack.isEmpty() || !stack.is(Items.ENDER_PEARL)) return;

        pearlInventory.extractItem(0, 1, false);
        energyTicks += TICKS_PER_PEARL;
        displayCapacityTicks = Math.max(displayCapacityTicks, energyTicks);
        setChanged();
    }

    private void updateActiveState(BlockState state, boolean shouldBeActive) {
        if (level == null) return;
        boolean active = state.getValue(EnderThrusterBlock.ACTIVE);
        // Leaves the block alone when ACTIVE already matches, so the client update is sent only on
        // a change.
        if (active == shouldBeActive) return;
        level.setBlock(worldPosition, state.setValue(EnderThrusterBlock.ACTIVE, shouldBeActive), Block.UPDATE_CLIENTS);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Pearls", pearlInventory.serializeNBT(registries));
        tag.putInt("EnergyTicks", energyTicks);
        tag.putInt("DisplayCapacityTicks", displayCapacityTicks);
        tag.putDouble("EnergyDrainAccumulator", energyDrainAccumulator);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        pearlInventory.deserializeNBT(registries, tag.getCompound("Pearls"));
        energyTicks = tag.getInt("EnergyTicks");
        // When the key is absent, the capacity is at least one pearl's worth; missing numeric keys
        // otherwise load as 0.
        displayCapacityTicks = tag.contains("DisplayCapacityTicks") ? tag.getInt("DisplayCapacityTicks") : Math.max(TICKS_PER_PEARL, energyTicks);
        energyDrainAccumulator = tag.getDouble("EnergyDrainAccumulator");
    }
}
