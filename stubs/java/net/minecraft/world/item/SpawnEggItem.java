// Stand-in for Minecraft's SpawnEggItem: used on a block, it puts its creature on the face clicked.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.gameevent.GameEvent;

public class SpawnEggItem extends Item {
    @Nullable
    private final EntityType<?> defaultType;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
    }

    /**
     * The tag is ignored, where the game reads an entity id from it.
     */
    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        return defaultType;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        Direction face = context.m_43719_();
        // Always moves one block out from the clicked face, where the game keeps the clicked block
        // if it has no collision shape.
        BlockPos pos = context.m_8083_().m_7918_(face.m_122429_(), face.m_122430_(), face.m_122431_());
        ItemStack stack = context.m_43722_();
        if (m_43228_(null).m_20592_(level, stack, context.m_43723_(), pos, MobSpawnType.SPAWN_EGG, true, false) != null) {
            stack.m_41774_(1);
            level.m_220400_(context.m_43723_(), GameEvent.f_157810_, context.m_43720_());
        }
        return InteractionResult.CONSUME;
    }
}
