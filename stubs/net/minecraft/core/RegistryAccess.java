// Stand-in for Minecraft's RegistryAccess: gives the built-in registries as lookups.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILTIN = new RegistryAccess() {
    };

    /**
     * An unknown key throws NullPointerException here, not Minecraft's IllegalStateException.
     */
    @Override
    @SuppressWarnings("unchecked")
    default <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return ((Registry<T>) BuiltInRegistries.byKey(key)).asLookup();
    }
}
