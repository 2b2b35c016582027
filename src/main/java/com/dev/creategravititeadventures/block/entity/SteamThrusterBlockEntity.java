/*
 * Steam thruster that burns furnace fuel and water while it is powered by redstone inside a
 * sublevel. Each server tick it reads redstone power, lights a new fuel item once burn time runs
 * out, and, while running, spends one tick of burn and 10 units of water every 20 ticks. ACTIVE
 * follows whether it ran. consumeForFlightController is a second way of spending burn time and
 * water, with its own counter and no redstone check. The tank, the fuel slot and both burn times
 * are saved, but redstonePower and the counters are not.
 */
package com.dev.creategravititeadventures.block.entity;

import com.dev.creategravititeadventures.CreateGravititeAdventures;
import com.dev.creategravititeadventures.block.SteamThrusterBlock;
import com.dev.creategravititeadventures.menu.SteamThrusterMenu;
import com.dev.creategravititeadventures.registry.ModBlockEntities;
import com.dev.creategravititeadventures.util.SableContraptionUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class SteamThrusterBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * At 10 units of water per 20 ticks, a full 4000-unit tank lasts 400 cycles, or 8000 running
     * ticks.
     */
    public static final int MAX_WATER = 4000;
    public static final int WATER_PER_CYCLE = 10;
    public static final int TICKS_PER_CYCLE = 20;
    public static final int MAX_REDSTONE_POWER = 15;

    /**
     * The tank accepts only water; setChanged makes every change to the tank or the fuel slot get
     * saved.
     */
    private final FluidTank waterTank = new FluidTank(MAX_WATER, stack -> stack.is(Fluids.WATER)) {
        @Override
        protected void onContentsChanged() {
            setChanged();
        }
    };
    private final ItemStackHandler fuelInventory = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    /**
     * burnTime is the number of ticks left on the lit item, and maxBurnTime is the full duration
     * of the last item lit.
     */
    private int burnTime;
    private int maxBurnTime;
    private int redstonePower;
    private int tickCounter;
    /**
     * Counts calls to consumeForFlightController so it drains water every 20 calls, independent of
     * tickCounter.
     */
    private int flightControllerWaterAccumulator;

    public SteamThrusterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STEAM_THRUSTER.get(), pos, state);
    }

    public FluidTank getWaterTank() {
        return waterTank;
    }

    public ItemStackHandler getFuelInventory() {
        return fuelInventory;
    }

    public int getBurnTime() {
        return burnTime;
    }

    public int getMaxBurnTime() {
        return maxBurnTime;
    }

    public int getRedstonePower() {
        return redstonePower;
    }

    /**
     * For example, power 7 gives 7/15 ≈ 0.467, power 15 gives 1.0, and power 0 gives 0.
     */
    public double getThrustScale() {
        return Math.min(1.0D, getRedstonePower() / (double) MAX_REDSTONE_POWER);
    }

    /**
     * Counts as fueled when there is water and either fuel is burning or the slot holds any item.
     */
    public boolean hasStoredFuel() {
        return waterTank.getFluidAmount() > 0 && (burnTime > 0 || !fuelInventory.getStackInSlot(0).isEmpty());
    }

    /**
     * dutyCycle only has to be positive; its size does not change the cost. The return value says
     * whether fuel remains for the next call, so with burnTime 1, an empty slot and water in the
     * tank, the call spends fuel yet returns false.
     */
    public boolean consumeForFlightController(double dutyCycle) {
        if (level == null || dutyCycle <= 0.0D) {
            return false;
        }

        if (waterTank.getFluidAmount() <= 0) {
            return false;
        }

        if (burnTime <= 0) {
            tryConsumeFuel();
        }

        if (burnTime <= 0) {
            return false;
        }

        burnTime--;
        flightControllerWaterAccumulator++;

        // For example, on the 20th, 40th, 60th call and so on, 10 units of water are drained and
        // the counter resets to 0.
        if (flightControllerWaterAccumulator >= TICKS_PER_CYCLE) {
            flightControllerWaterAccumulator = 0;
            waterTank.drain(WATER_PER_CYCLE, IFluidHandler.FluidAction.EXECUTE);
        }

        setChanged();
        return waterTank.getFluidAmount() > 0 && (burnTime > 0 || !fuelInventory.getStackInSlot(0).isEmpty());
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.create_gravitite_adventures.steam_thruster");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new SteamThrusterMenu(containerId, playerInventory, this);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SteamThrusterBlockEntity blockEntity) {
        if (level.isClientSide()) {
            return;
        }

        blockEntity.serverTick(state);
    }

    private void serverTick(BlockState state) {
        tickCounter++;
        // Reads the strongest neighbouring signal, capped at 15.
        redstonePower = Math.min(MAX_REDSTONE_POWER, level.getBestNeighborSignal(worldPosition));
        boolean inSubLevel = SableContraptionUtils.getSubLevel(level, worldPosition) != null;

        // Fuel can be lit while the thruster is idle, but burnTime only drops when it runs, so lit
        // fuel is kept until then.
        if (burnTime <= 0) {
            tryConsumeFuel();
        }

        // All four conditions are needed: redstone power, a sublevel, water and burning fuel.
        boolean canRun = redstonePower > 0 && inSubLevel && waterTank.getFluidAmount() > 0 && burnTime > 0;
        if (canRun) {
            burnTime--;
            // The drain is keyed to the global tickCounter, so a run shorter than 20 ticks may
            // drain once or not at all.
            if (tickCounter % TICKS_PER_CYCLE == 0) {
                waterTank.drain(WATER_PER_CYCLE, IFluidHandler.FluidAction.EXECUTE);
            }
        }

        updateActiveState(state, canRun);

        // Writes an info-level log entry every 20 ticks, whether or not the thruster is running.
        if (tickCounter % TICKS_PER_CYCLE == 0) {
            logDebug(state, inSubLevel, canRun);
        }
    }

    private void tryConsumeFuel() {
        if (level == null) {
            return;
        }

        ItemStack stack = fuelInventory.getStackInSlot(0);
        if (stack.isEmpty()) {
            return;
        }

        // The smelting burn time is the furnace fuel duration in ticks; an item with no burn value
        // stays in the slot and is not lit.
        int duration = getFuelBurnDuration(stack);
        if (duration <= 0) {
            return;
        }

        // Removes exactly one item from the slot for real rather than simulating it.
        fuelInventory.extractItem(0, 1, false);
        burnTime = duration;
        maxBurnTime = duration;
        setChanged();
    }

    private int getFuelBurnDuration(ItemStack stack) {
        return stack.getBurnTime(RecipeType.SMELTING);
    }

    private void updateActiveState(BlockState state, boolean shouldBeActive) {
        if (level == null) {
            return;
        }

        if (state.getValue(SteamThrusterBlock.ACTIVE) == shouldBeActive) {
            return;
        }

        level.setBlock(worldPosition, state.setValue(SteamThrusterBlock.ACTIVE, shouldBeActive), Block.UPDATE_CLIENTS);
    }

    private void logDebug(BlockState state, boolean inSubLevel, boolean canRun) {
        // Thrust points away from the face the block faces.
        Direction thrustDirection = state.getValue(SteamThrusterBlock.FACING).getOpposite();
        CreateGravititeAdventures.LOGGER.info(
                "[Steam Thruster] pos={} redstone={}/{} thrustScale={} inSubLevel={} canRun={} water={} burn={}/{} direction={}",
                worldPosition,
                redstonePower,
                MAX_REDSTONE_POWER,
                getThrustScale(),
                inSubLevel,
                canRun,
                waterTank.getFluidAmount(),
                burnTime,
                maxBurnTime,
                thrustDirection
        );
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        CompoundTag tankTag = new CompoundTag();
        waterTank.writeToNBT(registries, tankTag);
        tag.put("WaterTank", tankTag);
        tag.put("Fuel", fuelInventory.serializeNBT(registries));
        tag.putInt("BurnTime", burnTime);
        tag.putInt("MaxBurnTime", maxBurnTime);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        waterTank.readFromNBT(registries, tag.getCompound("WaterTank"));
        fuelInventory.deserializeNBT(registries, tag.getCompound("Fuel"));
        // Missing keys load as 0, so old or empty tags start with no burn.
        burnTime = tag.getInt("BurnTime");
        maxBurnTime = tag.getInt("MaxBurnTime");
    }
}
