/*
 * Checks the mod's own items. The chewed tennis ball is thrown by calling its use method for a
 * player holding it, and ticking the level shows the flying entity become a dropped item. The
 * foods are checked only through the properties read from the registered items once the mod is
 * loaded.
 */
package com.talvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.datafixers.util.Pair;
import com.talvatro.entity.ChewedTennisBallEntity;
import com.talvatro.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The mod's own items as a player uses them: the thrown ball and the foods.
 */
class ItemsTest {
    @Test
    void aThrownBallFliesThenLiesOnTheFloorAndCostsOneOutsideCreative() {
        ServerLevel level = TestHost.level();
        Player player = TestHost.player(level, 0, 0);
        // Sets a rotation of 60 on the player before the throw, so the ball lands within the 20
        // ticks below, at positive z.
        player.m_146926_(60F);
        Item ball = ModItems.CHEWED_TENNIS_BALL.get();
        ItemStack stack = new ItemStack(ball, 3);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        ball.m_7203_(level, player, InteractionHand.MAIN_HAND);
        // Just after the use one ball is flying, the held stack of 3 is down to 2, and none lies
        // on the floor yet.
        assertEquals(1, TestHost.all(level, ChewedTennisBallEntity.class).size());
        assertEquals(2, stack.m_41613_());
        assertEquals(0, TestHost.dropped(level, ball));
        // Within 20 ticks the flying ball is gone, and a single ball item lies at y 64, the floor.
        TestHost.tick(level, 20);
        assertTrue(TestHost.all(level, ChewedTennisBallEntity.class).isEmpty());
        List<ItemEntity> dropped = TestHost.all(level, ItemEntity.class);
        assertEquals(1, dropped.size());
        assertTrue(dropped.get(0).m_32055_().m_150930_(ball));
        assertEquals(64.0, dropped.get(0).m_20186_());
        assertTrue(dropped.get(0).m_20189_() > 0);

        // With this ability flag set, the state the test name calls creative, a second throw still
        // spawns a ball, the only one since the first has landed, and the stack stays at 2.
        player.m_150110_().f_35937_ = true;
        ball.m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, TestHost.all(level, ChewedTennisBallEntity.class).size());
        assertEquals(2, stack.m_41613_());
    }

    @Test
    void theFoodsCarryTheirValuesAndTheGelItsPoison() {
        // No level is needed, since the values come from the registered items.
        TestHost.mod();
        FoodProperties meat = ModItems.BUFFALO_MEAT.get().m_41473_();
        FoodProperties blubber = ModItems.SEAL_BLUBBER.get().m_41473_();
        FoodProperties gel = ModItems.SEA_SLUG_GEL.get().m_41473_();
        // Meat, blubber and gel in order: 4, 6 and 2 from the first getter, 0.3, 0.6 and 0.1 from
        // the second, and true for meat alone from the third.
        assertEquals(List.of(4, 6, 2), List.of(meat.m_38744_(), blubber.m_38744_(), gel.m_38744_()));
        assertEquals(List.of(0.3f, 0.6f, 0.1f), List.of(meat.m_38745_(), blubber.m_38745_(), gel.m_38745_()));
        assertEquals(List.of(true, false, false), List.of(meat.m_38746_(), blubber.m_38746_(), gel.m_38746_()));
        assertTrue(meat.m_38749_().isEmpty() && blubber.m_38749_().isEmpty());
        assertEquals(1, gel.m_38749_().size());
        // The gel's single pair is poison with values 60 and 0 from its effect instance, and 0.2
        // as the float.
        Pair<MobEffectInstance, Float> poison = gel.m_38749_().get(0);
        assertEquals(MobEffects.f_19614_, poison.getFirst().m_19544_());
        assertEquals(60, poison.getFirst().m_19557_());
        assertEquals(0, poison.getFirst().m_19564_());
        assertEquals(0.2f, poison.getSecond());
    }
}
