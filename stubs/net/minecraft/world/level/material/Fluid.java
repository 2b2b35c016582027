// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid: a fluid type (identity only; no flowing behaviour here).
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public abstract class Fluid {
    public boolean isSame(Fluid other) {
        return other == this;
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.FLUID.getKey(this);
        return key == null ? super.toString() : key.toString();
    }
}
