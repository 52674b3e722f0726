// Stand-in for Minecraft's EntityTypeTest: casts an entity to a type, or gives null.
package net.minecraft.world.level.entity;

import javax.annotation.Nullable;

public interface EntityTypeTest<B, T extends B> {
    @Nullable
    T m_141992_(B entity);
}
