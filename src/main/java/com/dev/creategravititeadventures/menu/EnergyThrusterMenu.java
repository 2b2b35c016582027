/*
 * Shared menu for thrusters that burn fuel items. It adds a single fuel slot from the block
 * entity's item handler, then the player inventory, and turns the three synced values into gauge
 * sizes and a total of ticks remaining.
 */
package com.dev.creategravititeadventures.menu;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Ender and blaze thruster menu: one fuel item slot; data slots energy ticks, display capacity,
 * redstone power.
 */
public abstract class EnergyThrusterMenu extends AbstractThrusterMenu {
    private final int ticksPerItem;

    protected EnergyThrusterMenu(MenuType<?> type, int containerId, Inventory inventory, BlockEntity blockEntity,
                                 IItemHandler fuel, int ticksPerItem, ContainerData data) {
        super(type, containerId, blockEntity, data);
        this.ticksPerItem = ticksPerItem;
        // Added before addPlayerInventory, so it becomes slot 0 and is the only machine slot that
        // shift-clicks move items into.
        addSlot(new SlotItemHandler(fuel, 0, 56, 53));
        addPlayerInventory(inventory);
    }

    public int getEnergyProgress() {
        // Energy over capacity, scaled to a 24-pixel bar. Example: 300 of 1200 gives 300 × 24 /
        // 1200 = 6 pixels.
        return scaled(data.get(0), data.get(1), 24);
    }

    public int getEnergyHeight(int pixels) {
        return scaled(data.get(0), data.get(1), pixels);
    }

    public int getTotalEnergyTicksRemaining() {
        // Buffered energy plus the ticks still held in slot 0's items. Example: 150 + 4 × 400 =
        // 1750 ticks, which formatDurationTicks shows as 1:27.
        return data.get(0) + slots.get(0).getItem().getCount() * ticksPerItem;
    }

    public int getRedstonePower() {
        return data.get(2);
    }
}
