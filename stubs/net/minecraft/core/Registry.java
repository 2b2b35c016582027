// Stand-in for net.minecraft.core.Registry (as a MappedRegistry): named entries in insertion order.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, T> byKey = new LinkedHashMap<>();
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public <V extends T> V register(ResourceLocation name, V value) {
        if (byLocation.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + key.location());
        byKey.put(ResourceKey.create(key, name), value);
        byLocation.put(name, value);
        keys.put(value, name);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public T get(ResourceLocation name) { return byLocation.get(name); }
    public T get(ResourceKey<T> key) { return byKey.get(key); }

    public ResourceLocation getKey(T value) { return keys.get(value); }

    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() { return Collections.unmodifiableSet(byKey.entrySet()); }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) {
        T value = byKey.get(entryKey);
        return value == null ? Optional.empty() : Optional.of(new Holder.Reference<>(entryKey, value));
    }

    public HolderLookup.RegistryLookup<T> asLookup() {
        return new HolderLookup.RegistryLookup<>() {
            @Override
            public ResourceKey<? extends Registry<? extends T>> key() { return key; }
            @Override
            public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) { return getHolder(entryKey); }
        };
    }

    @Override
    public Iterator<T> iterator() { return Collections.unmodifiableCollection(byLocation.values()).iterator(); }
}
