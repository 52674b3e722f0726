// Stand-in for Forge's ForgeRegistry: names and values in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new HashMap<>();
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    /** The registry under this key, made on first use. */
    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        // Any key yields a registry, created empty on first request; Forge has no such lookup,
        // since the loader creates its registries.
        return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    /** Fails for a name already taken, as Forge does. */
    public void register(ResourceLocation name, V value) {
        if (values.putIfAbsent(name, value) != null) {
            throw new IllegalStateException("Duplicate registration " + name + " in " + key);
        }
    }

    @Override
    @Nullable
    public ResourceLocation getKey(V value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    @Override
    @Nullable
    public V getValue(ResourceLocation name) {
        return values.get(name);
    }

    @Override
    public Collection<V> getValues() {
        return values.values();
    }
}
