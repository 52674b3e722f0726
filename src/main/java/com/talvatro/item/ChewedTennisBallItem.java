/*
 * Throws a chewed tennis ball when used. On the server it creates the ball from the registered
 * type, places it 0.1 below the player's eye height, sets the player as owner, aims it with the
 * player's m_146909_ and m_146908_ angles and adds it to the level. On either side the held stack
 * then shrinks.
 */
package com.talvatro.item;

import com.talvatro.entity.ChewedTennisBallEntity;
import com.talvatro.init.ModEntities;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Thrown like a snowball: the ball flies the way the player looks.
 */
public class ChewedTennisBallItem extends Item {
    public ChewedTennisBallItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Only the server spawns the ball; the client skips this block but still shrinks its own
        // copy of the stack below.
        if (!level.f_46443_) {
            ChewedTennisBallEntity ball = ModEntities.CHEWED_TENNIS_BALL.get().m_20615_(level);
            ball.m_6034_(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());
            ball.m_5602_(player);
            ball.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(ball);
        }
        // The stack shrinks by one unless the player has f_35937_ set.
        if (!player.m_150110_().f_35937_) {
            itemstack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(itemstack, level.f_46443_);
    }
}
