// Stand-in for Minecraft's ServerLevel: the server's level, which ticks its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.entity.EntityTypeTest;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() {
        super(false);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /** tick: every entity in the level ticks once; removed ones leave the level. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
    }

    /** getEntities: the type test is required, as in the game. */
    public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            T cast = test.m_141992_(entity);
            if (cast != null && filter.test(cast)) {
                found.add(cast);
            }
        }
        return found;
    }
}
