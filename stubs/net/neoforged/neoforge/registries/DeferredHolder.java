// Stand-in for NeoForge's DeferredHolder: a named registry entry, read from the registry once registered.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, id));
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Unlike NeoForge, which binds and caches the entry once, each call looks it up in the
        // built-in registry again.
        Object value = BuiltInRegistries.byKey(ResourceKey.createRegistryKey(key.registry())).get(key.location());
        return (T) Objects.requireNonNull(value, () -> "Trying to access unbound value: " + key);
    }

    @Override
    public R value() { return get(); }

    public ResourceLocation getId() { return key.location(); }
}
