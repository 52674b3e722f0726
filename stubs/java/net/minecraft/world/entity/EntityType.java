// Stand-in for Minecraft's EntityType: makes entities of one kind, with its size.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;

public class EntityType<T extends Entity> implements EntityTypeTest<Entity, T> {
    /**
     * Unlike the game's spawn, this ignores the item stack, the player, alignToBottom and invertY,
     * and leaves the yaw unset. It also finalizes with a new DifficultyInstance rather than the
     * level's difficulty at the position.
     */
    public static final EntityType<ItemEntity> f_20461_ = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20704_(Player::new, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
    public static final EntityType<FishingHook> f_20533_ = Builder.<FishingHook>m_20704_(FishingHook::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("fishing_bobber");

    private final EntityFactory<T> factory;
    private final float width, height;
    private final String id;

    private EntityType(EntityFactory<T> factory, float width, float height, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    /** create: a new entity, not yet in the level. */
    @Nullable
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    /** spawn: a new entity on the block, finalized as a mob and added to the level. */
    @Nullable
    public T m_20592_(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnType reason, boolean alignToBottom, boolean invertY) {
        T entity = m_20615_(level);
        if (entity == null) {
            return null;
        }
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        if (entity instanceof Mob mob) {
            mob.m_6518_(level, new DifficultyInstance(), reason, null, null);
        }
        level.m_7967_(entity);
        return entity;
    }

    @Override
    @SuppressWarnings("unchecked")
    @Nullable
    public T m_141992_(Entity entity) {
        return entity.m_6095_() == this ? (T) entity : null;
    }

    public float m_20678_() {
        return width;
    }

    public float m_20680_() {
        return height;
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** of: the category counts only toward natural spawn caps, which this host does not run. */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange: only the client's tracking reads it. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        /** updateInterval: only the client's tracking reads it. */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, height, id);
        }
    }
}
