/*
 * The airplane starter kit. Using it on the client opens the ship choice screen, which starts a
 * StarterKitSchematicSession for the chosen ship and the slot holding the kit; the server side of
 * the use does nothing, as the kit is only consumed once the place packet succeeds.
 */
package com.dev.creategravititeadventures.item;

import com.dev.creategravititeadventures.starterkit.client.StarterShipSelectionScreen;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Item that lets the player pick a starter ship to preview and place.
 */
public class AirplaneStarterKitItem extends Item {
    public AirplaneStarterKitItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) {
            // The screen class is only resolved here, on the client, so a dedicated server never
            // loads it.
            int slot = hand == InteractionHand.MAIN_HAND ? player.getInventory().selected : Inventory.SLOT_OFFHAND;
            StarterShipSelectionScreen.open(slot);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
