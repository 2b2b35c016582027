/*
 * Collects the mod's item registrations in one deferred register under the
 * "create_gravitite_adventures" namespace. The entries resolve only once ITEMS is attached to an
 * event bus and registration runs. The block items wrap ModBlocks entries; the plain items carry
 * default properties and no added behaviour. The starter kit uses its own item class.
 */
package com.dev.creategravititeadventures.registry;

import com.dev.creategravititeadventures.item.AirplaneStarterKitItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("create_gravitite_adventures");

    /**
     * The supplier defers ModBlocks.LEVITITE_CORE.get() until registration runs. Calling it while
     * this class loads would read a block entry that isn't filled yet.
     */
    public static final DeferredItem<BlockItem> LEVITITE_CORE = ITEMS.register(
            "levitite_core",
            () -> new BlockItem(ModBlocks.LEVITITE_CORE.get(), new Item.Properties())
    );

    public static final DeferredItem<BlockItem> LEVITITE_GYROSCOPE = ITEMS.register(
            "levitite_gyroscope",
            () -> new BlockItem(ModBlocks.LEVITITE_GYROSCOPE.get(), new Item.Properties())
    );

    public static final DeferredItem<BlockItem> STEAM_THRUSTER = ITEMS.register(
            "steam_thruster",
            () -> new BlockItem(ModBlocks.STEAM_THRUSTER.get(), new Item.Properties())
    );

    public static final DeferredItem<BlockItem> ENDER_THRUSTER = ITEMS.register(
            "ender_thruster",
            () -> new BlockItem(ModBlocks.ENDER_THRUSTER.get(), new Item.Properties())
    );

    public static final DeferredItem<BlockItem> BLAZE_THRUSTER = ITEMS.register(
            "blaze_thruster",
            () -> new BlockItem(ModBlocks.BLAZE_THRUSTER.get(), new Item.Properties())
    );

    public static final DeferredItem<BlockItem> FLIGHT_CONTROLLER = ITEMS.register(
            "flight_controller",
            () -> new BlockItem(ModBlocks.FLIGHT_CONTROLLER.get(), new Item.Properties())
    );

    // Airframe blocks — base, half, and ballast variants
    public static final DeferredItem<BlockItem> AIRFRAME = ITEMS.registerSimpleBlockItem(ModBlocks.AIRFRAME);
    /**
     * Takes the item id from the block's deferred entry and uses default properties, unlike the
     * explicitly named block items above.
     */
    public static final DeferredItem<BlockItem> AIRFRAME_HALF = ITEMS.registerSimpleBlockItem(ModBlocks.AIRFRAME_HALF);
    public static final DeferredItem<BlockItem> AIRFRAME_BALLAST = ITEMS.registerSimpleBlockItem(ModBlocks.AIRFRAME_BALLAST);

    /**
     * Creates a plain Item with the given properties under this name, with no custom behaviour.
     */
    public static final DeferredItem<Item> RAW_ENDER_ZINC = ITEMS.registerSimpleItem(
            "raw_ender_zinc",
            new Item.Properties()
    );

    public static final DeferredItem<Item> ENDER_ZINC = ITEMS.registerSimpleItem(
            "ender_zinc",
            new Item.Properties()
    );
    public static final DeferredItem<Item> LEVITITE_SPHERE = ITEMS.registerSimpleItem(
            "levitite_sphere",
            new Item.Properties()
    );

    /**
     * Unlike the plain items above, this entry is built from its own Item subclass through a
     * supplier, which is called only when registration runs.
     */
    public static final DeferredItem<AirplaneStarterKitItem> AIRPLANE_STARTER_KIT = ITEMS.register(
            "airplane_starter_kit",
            () -> new AirplaneStarterKitItem(new Item.Properties())
    );

}
