// Stand-in for Minecraft's Registry (as a MappedRegistry): named entries in order.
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
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public <V extends T> V register(ResourceLocation name, V value) {
        if (byLocation.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + key.location());
        byLocation.put(name, value);
        keys.put(value, name);
        return value;
    }

    /**
     * An unknown name gives null; Minecraft's block, item and fluid registries are defaulted and
     * give their default entry, such as air, instead.
     */
    public T get(ResourceLocation name) { return byLocation.get(name); }
    public ResourceLocation getKey(T value) { return keys.get(value); }
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }

    public HolderLookup.RegistryLookup<T> asLookup() {
        return entryKey -> Optional.ofNullable(get(entryKey.location())).map(value -> new Holder.Reference<>(entryKey, value));
    }

    @Override
    public Iterator<T> iterator() { return Collections.unmodifiableCollection(byLocation.values()).iterator(); }
}
