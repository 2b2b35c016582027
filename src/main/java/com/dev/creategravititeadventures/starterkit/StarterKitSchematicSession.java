/*
 * Static record of one placement session. `start` stores the chosen ship and the hotbar slot
 * holding the kit, and `clear` resets both. The client handler polls `isActive` and `hasKitInSlot`
 * every tick to decide whether the session goes on.
 */
package com.dev.creategravititeadventures.starterkit;

import com.dev.creategravititeadventures.registry.ModItems;

import net.minecraft.world.item.ItemStack;

/**
 * Holds the selected starter ship and the kit's hotbar slot for an ongoing placement session.
 */
public final class StarterKitSchematicSession {
    private static StarterShip selectedShip;
    /**
     * -1 means no slot; `isActive` needs both a ship and a slot of 0 or more.
     */
    private static int kitHotbarSlot = -1;

    private StarterKitSchematicSession() {
    }

    public static void start(StarterShip ship, int hotbarSlot) {
        selectedShip = ship;
        kitHotbarSlot = hotbarSlot;
    }

    public static void clear() {
        selectedShip = null;
        kitHotbarSlot = -1;
    }

    public static boolean isActive() {
        return selectedShip != null && kitHotbarSlot >= 0;
    }

    public static StarterShip getSelectedShip() {
        return selectedShip;
    }

    public static int getKitHotbarSlot() {
        return kitHotbarSlot;
    }

    public static boolean hasKitInSlot(ItemStack stack) {
        return !stack.isEmpty() && stack.is(ModItems.AIRPLANE_STARTER_KIT.get());
    }
}
