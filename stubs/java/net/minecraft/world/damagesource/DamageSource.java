// Stand-in for Minecraft's DamageSource: a kind of damage and the entity behind it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    @Nullable
    private final Entity entity;

    public DamageSource(String msgId, @Nullable Entity entity) {
        this.msgId = msgId;
        this.entity = entity;
    }

    @Nullable
    public Entity m_7639_() {
        return entity;
    }
}
