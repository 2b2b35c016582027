// Stand-in for Minecraft's RecipeType: named recipe kinds (only SMELTING, for fuel burn times).
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<Object> SMELTING = new RecipeType<>() { };
}
