// Stand-in for Minecraft's SynchedEntityData: an entity's synced values, held in a map (no network).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static int nextId = 0;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
    }

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++);
    }

    /** define: as in the game, an id may be defined once. */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key)) {
            throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        }
        values.put(key, value);
    }

    /** get: fails for an accessor that was never defined. */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) {
            throw new NullPointerException("No data item defined for id " + key.m_135015_());
        }
        return (T) values.get(key);
    }

    /** set: fails for an accessor that was never defined. */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key, value);
    }
}
