/*
 * Ender thruster menu, built in two ways that meet in the private constructor. The server passes
 * the block entity together with data that reads energy ticks, display capacity and redstone power
 * live. The client reads the position from the open-menu buffer, looks the block entity up in its
 * own level, and starts from three synced values. In both cases the pearl inventory and the ticks
 * per pearl go to the shared energy thruster menu.
 */
package com.dev.creategravititeadventures.menu;

import com.dev.creategravititeadventures.block.entity.EnderThrusterBlockEntity;
import com.dev.creategravititeadventures.registry.ModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class EnderThrusterMenu extends EnergyThrusterMenu {
    public EnderThrusterMenu(int containerId, Inventory inventory, EnderThrusterBlockEntity blockEntity) {
        // The supplier order fixes the indices EnergyThrusterMenu reads: 0 is energy, 1 is
        // capacity and 2 is redstone power.
        this(containerId, inventory, blockEntity, dataOf(blockEntity::getEnergyTicks,
                blockEntity::getDisplayCapacityTicks, blockEntity::getRedstonePower));
    }

    public EnderThrusterMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        // The position is the one AbstractThrusterBlock wrote when it opened the menu. The size of
        // 3 must match the three server-side suppliers for the data slots to line up.
        this(containerId, inventory, (EnderThrusterBlockEntity) inventory.player.level().getBlockEntity(buf.readBlockPos()),
                new SimpleContainerData(3));
    }

    private EnderThrusterMenu(int containerId, Inventory inventory, EnderThrusterBlockEntity blockEntity, ContainerData data) {
        super(ModMenus.ENDER_THRUSTER.get(), containerId, inventory, blockEntity, blockEntity.getPearlInventory(),
                EnderThrusterBlockEntity.TICKS_PER_PEARL, data);
    }
}
