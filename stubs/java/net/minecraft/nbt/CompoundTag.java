// Stand-in for Minecraft's CompoundTag: named values; a missing key reads as 0, false or "".
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    private Object get(String key, Object missing) {
        return values.getOrDefault(key, missing);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return (Boolean) get(key, false);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public int m_128451_(String key) {
        // A value of another type throws ClassCastException here; Minecraft converts any stored
        // number and returns the default otherwise.
        return (Integer) get(key, 0);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public float m_128457_(String key) {
        return (Float) get(key, 0.0F);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public double m_128459_(String key) {
        return (Double) get(key, 0.0D);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public String m_128461_(String key) {
        return (String) get(key, "");
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    public CompoundTag m_6426_() {
        // Nested tags are shared by the copy; Minecraft's copy copies each one.
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }

    public CompoundTag m_128391_(CompoundTag other) {
        values.putAll(other.values);
        return this;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
