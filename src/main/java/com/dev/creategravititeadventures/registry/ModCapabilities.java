/*
 * Adds a listener to the mod event bus. When capability registration fires, it exposes each
 * thruster block entity's internal inventory, and the steam thruster's water tank, as item and
 * fluid handler capabilities. register must be called with the mod bus so the listener is in place
 * before that event. Every lambda ignores the side argument, so all faces return the same handler.
 */
package com.dev.creategravititeadventures.registry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

public class ModCapabilities {

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ModCapabilities::registerCapabilities);
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Steam thruster — item handler for fuel slot, fluid handler for water tank
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.STEAM_THRUSTER.get(),
                (blockEntity, side) -> blockEntity.getFuelInventory()
        );
        // This second registration on the same block entity type is separate from the first, so
        // item lookups reach the fuel inventory and fluid lookups reach the water tank.
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ModBlockEntities.STEAM_THRUSTER.get(),
                (blockEntity, side) -> blockEntity.getWaterTank()
        );

        // Blaze thruster — item handler for blaze rod slot
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.BLAZE_THRUSTER.get(),
                (blockEntity, side) -> blockEntity.getRodInventory()
        );

        // Ender thruster — item handler for ender pearl slot
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.ENDER_THRUSTER.get(),
                (blockEntity, side) -> blockEntity.getPearlInventory()
        );
    }
}
