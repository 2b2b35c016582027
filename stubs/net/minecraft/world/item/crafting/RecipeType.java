// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeType: named recipe kinds (only SMELTING, for fuel burn times).
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<Object> SMELTING = simple("smelting");

    static <T> RecipeType<T> simple(String name) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return "minecraft:" + name;
            }
        };
    }
}
