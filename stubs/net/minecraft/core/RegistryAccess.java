// Stand-in for net.minecraft.core.RegistryAccess: gives the built-in registries as lookups.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    /** The only registry access here: the built-in registries. */
    RegistryAccess BUILTIN = new RegistryAccess() {
    };

    @SuppressWarnings("unchecked")
    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<E> r = (Registry<E>) BuiltInRegistries.byKey(key);
        if (r == null) throw new IllegalStateException("Missing registry: " + key);
        return r;
    }

    @Override
    default <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registryOrThrow(key).asLookup();
    }
}
