// Stand-in for Minecraft's Items: the vanilla items the mod and tests use, registered as minecraft:<name>.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    /** Burn times of the fuels here (NeoForge's furnace_fuels data map). */
    static final Map<Item, Integer> FURNACE_FUELS = new HashMap<>();

    public static final Item AIR = register("air", 64, 0);
    public static final Item COAL = register("coal", 64, 1600);
    public static final Item BLAZE_ROD = register("blaze_rod", 64, 2400);
    public static final Item BUCKET = register("bucket", 16, 0);
    public static final Item WATER_BUCKET = register("water_bucket", 1, 0);
    public static final Item LAVA_BUCKET = register("lava_bucket", 1, 20000);
    public static final Item ENDER_PEARL = register("ender_pearl", 16, 0);

    private static Item register(String name, int maxStackSize, int burnTime) {
        Item item = new Item(new Item.Properties().stacksTo(maxStackSize));
        FURNACE_FUELS.put(item, burnTime);
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
