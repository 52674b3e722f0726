// Stand-in for Minecraft's ResourceKey: names a registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
        return new ResourceKey<>(location);
    }

    @Override
    public boolean equals(Object o) {
        // Keys match by location alone; Minecraft's keys also differ by parent registry.
        return o instanceof ResourceKey<?> k && k.location.equals(location);
    }

    @Override
    public int hashCode() {
        return location.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + location + "]";
    }
}
