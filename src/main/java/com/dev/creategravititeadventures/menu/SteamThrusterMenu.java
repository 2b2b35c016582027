/*
 * Steam thruster menu. Its machine slots are the fuel handler slot and a water bucket slot,
 * followed by the player inventory. Burn time, max burn time and water amount travel as data
 * values, read live on the server and synced into a SimpleContainerData on the client.
 * Shift-clicks into the machine send stacks the bucket slot accepts there and smeltable fuel to
 * slot 0. When the menu closes, whatever the bucket slot's container holds goes back to the
 * player.
 */
package com.dev.creategravititeadventures.menu;

import com.dev.creategravititeadventures.block.entity.SteamThrusterBlockEntity;
import com.dev.creategravititeadventures.registry.ModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Steam thruster menu: slot 0 fuel, slot 1 water bucket; data slots burn time, max burn time,
 * water amount.
 */
public class SteamThrusterMenu extends AbstractThrusterMenu {
    /**
     * Kept as a field because moveToMachine inserts into it and removed empties its container.
     */
    private final WaterBucketSlot waterSlot;

    public SteamThrusterMenu(int containerId, Inventory inventory, SteamThrusterBlockEntity blockEntity) {
        // The supplier order sets the indices used below: 0 is burn time, 1 is max burn time and 2
        // is water amount.
        this(containerId, inventory, blockEntity, dataOf(blockEntity::getBurnTime, blockEntity::getMaxBurnTime,
                () -> blockEntity.getWaterTank().getFluidAmount()));
    }

    public SteamThrusterMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        this(containerId, inventory, (SteamThrusterBlockEntity) inventory.player.level().getBlockEntity(buf.readBlockPos()),
                new SimpleContainerData(3));
    }

    private SteamThrusterMenu(int containerId, Inventory inventory, SteamThrusterBlockEntity blockEntity, ContainerData data) {
        super(ModMenus.STEAM_THRUSTER.get(), containerId, blockEntity, data);
        addSlot(new SlotItemHandler(blockEntity.getFuelInventory(), 0, 56, 53));
        // The slot is added second, so it sits at index 1 right after the fuel slot and before the
        // player inventory.
        waterSlot = (WaterBucketSlot) addSlot(new WaterBucketSlot(blockEntity, 56, 17));
        addPlayerInventory(inventory);
    }

    @Override
    protected boolean moveToMachine(ItemStack stack) {
        if (WaterBucketSlot.accepts(stack)) {
            int count = stack.getCount();
            // The count is taken before insertion, so any drop means something moved. Example: one
            // bucket inserted leaves 0, and 0 < 1 returns true.
            return waterSlot.safeInsert(stack).getCount() < count;
        }
        // Only items with a smelting burn time may enter, and only into slot 0; anything else
        // stays where it is and the method returns false.
        return stack.getBurnTime(RecipeType.SMELTING) > 0 && moveItemStackTo(stack, 0, 1, false);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Runs after super.removed, and returns the items held in the bucket slot's container to
        // the player.
        clearContainer(player, waterSlot.container);
    }

    public int getWaterAmount() {
        return data.get(2);
    }

    public int getMaxWater() {
        return SteamThrusterBlockEntity.MAX_WATER;
    }

    public int getWaterHeight(int pixels) {
        return scaled(getWaterAmount(), getMaxWater(), pixels);
    }

    /** Share of the current fuel item still burning, 0..1 (the furnace flame). */
    public float getLitProgress() {
        // Remaining over max burn time, capped at 1. Example: 800 of 1600 gives 0.5. A max of 0 or
        // less yields 0.
        return data.get(1) <= 0 ? 0.0F : Math.min(1.0F, (float) data.get(0) / data.get(1));
    }

    /** Share of the current fuel item already burnt, as the furnace arrow's width 0..24. */
    public int getBurnProgress() {
        // The burnt share, scaled to 24 pixels. Example: 400 remaining of 1600 gives (1200 × 24) /
        // 1600 = 18. When nothing is burning, the arrow is 0.
        return data.get(0) <= 0 ? 0 : scaled(data.get(1) - data.get(0), data.get(1), 24);
    }

    public int getTotalFuelTicksRemaining() {
        ItemStack fuel = slots.get(0).getItem();
        // The current burn plus every fuel item's smelting burn time in slot 0. Example: 100 + 3 ×
        // 1600 = 4900 ticks.
        return data.get(0) + (fuel.isEmpty() ? 0 : fuel.getCount() * fuel.getBurnTime(RecipeType.SMELTING));
    }

    public static String formatFuelTicks(int ticks) {
        return formatDurationTicks(ticks);
    }
}
