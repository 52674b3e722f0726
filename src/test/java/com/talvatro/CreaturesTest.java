/*
 * Runs the buffalo, bald eagle, seal and snake inside TestHost levels and checks what ticks,
 * goals, damage, interaction and save/load produce: trampled blocks, herding, drops, catches,
 * perching, taming, growth and animation names. Outcomes that depend on chance are handled in two
 * ways. Bounded tick loops wait for an event and assert on the count, and seed() finds a seed
 * whose first random draw lands where the test needs it, which is then set on the entity's random
 * source just before the roll. Fish is a bare WaterAnimal type, registered with attributes once
 * when the class loads, that serves as the eagle's prey. Shared helpers kill with 1000 damage,
 * rewrite a snake's Tamed and SnakeAge through its own save data, set up a bite, and query a
 * GeckoLib controller without rendering.
 */
package com.talvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Predicate;

import com.talvatro.entity.BaldEagleEntity;
import com.talvatro.entity.BuffaloEntity;
import com.talvatro.entity.SealEntity;
import com.talvatro.entity.SnakeEntity;
import com.talvatro.init.ModEntities;
import com.talvatro.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

/**
 * The buffalo, the bald eagle and the snake, run by the host: ticks, goals, damage, interaction, saving.
 */
class CreaturesTest {
    /**
     * Adds no behaviour of its own; it exists only to give the eagle a water creature to catch.
     */
    static class Fish extends WaterAnimal {
        Fish(EntityType<Fish> type, Level level) {
            super(type, level);
        }
    }

    /**
     * Built in the test itself under the id test:fish rather than taken from the mod's registry.
     */
    static final EntityType<Fish> FISH = EntityType.Builder.<Fish>m_20704_(Fish::new, MobCategory.WATER_CREATURE).m_20712_("test:fish");

    static {
        // Runs once when the class loads, so FISH has its attribute set before any test spawns it.
        new EntityAttributeCreationEvent().put(FISH, Mob.m_21552_().m_22265_());
    }

    // --- buffalo ---

    @Test
    void walkingBuffaloTramplesTheFarmlandAndGrassItWalksOn() {
        ServerLevel level = TestHost.level();
        // The buffalo starts at x 0.5 and the call is given 30 as its first argument; within 12
        // ticks it is expected to pass over the blocks at x 0 to 2, y 63.
        TestHost.ridden(TestHost.spawn(level, ModEntities.BUFFALO.get(), 0.5, 64, 0.5)).m_21573_().m_26519_(30, 64, 0.5, 1.0);
        // Each row is the block placed at x 0, 1 and 2, followed by the block expected there after
        // the buffalo passes.
        Block[][] trampled = {{Blocks.f_50093_, Blocks.f_50493_}, {Blocks.f_50440_, Blocks.f_152481_}, {Blocks.f_50440_, Blocks.f_152481_}};
        for (int x = 0; x < 3; x++) {
            level.m_46597_(new BlockPos(x, 63, 0), trampled[x][0].m_49966_());
        }
        TestHost.tick(level, 12);
        for (int x = 0; x < 3; x++) {
            assertTrue(level.m_8055_(new BlockPos(x, 63, 0)).m_60713_(trampled[x][1]));
        }
    }

    @Test
    void buffaloHerdsTowardAnotherWithin12() {
        ServerLevel level = TestHost.level();
        BuffaloEntity leader = TestHost.spawn(level, ModEntities.BUFFALO.get(), 0.5, 64, 0.5);
        leader.m_21557_(true);
        // near is 11 blocks from the leader, inside the 12 range, and is expected to close to
        // under 3 within 80 ticks. far is 30 away and must stay over 20.
        BuffaloEntity near = TestHost.ridden(TestHost.spawn(level, ModEntities.BUFFALO.get(), 11.5, 64, 0.5));
        BuffaloEntity far = TestHost.ridden(TestHost.spawn(level, ModEntities.BUFFALO.get(), -29.5, 64, 0.5));
        TestHost.tick(level, 80);
        assertTrue(near.m_20270_(leader) < 3);
        assertTrue(far.m_20270_(leader) > 20);

        // Between two still buffalo, one follow goes all the way to the leader it picked.
        ServerLevel pair = TestHost.level();
        BuffaloEntity west = TestHost.spawn(pair, ModEntities.BUFFALO.get(), -7.5, 64, 0.5);
        BuffaloEntity east = TestHost.spawn(pair, ModEntities.BUFFALO.get(), 8.5, 64, 0.5);
        west.m_21557_(true);
        east.m_21557_(true);
        BuffaloEntity between = TestHost.ridden(TestHost.spawn(pair, ModEntities.BUFFALO.get(), 0.5, 64, 0.5));
        int ticks = 0;
        // west and east are each 8 blocks from between. The post-increment means an exit on the
        // cap leaves ticks at 61, while success within 59 ticks leaves it below 60; reaching the
        // distance on the 60th tick fails too.
        while (Math.min(between.m_20270_(west), between.m_20270_(east)) >= 2.5 && ticks++ < 60) {
            TestHost.tick(pair, 1);
        }
        assertTrue(ticks < 60);
    }

    @Test
    void buffaloDropsMeatOnDeath() {
        ServerLevel level = TestHost.level();
        kill(TestHost.spawn(level, ModEntities.BUFFALO.get(), 0.5, 64, 0.5));
        // Exactly one meat item: TestHost.dropped totals that item over the level.
        assertEquals(1, TestHost.dropped(level, ModItems.BUFFALO_MEAT.get()));
    }

    @Test
    void geckoControllersPickTheirAnimation() {
        ServerLevel level = TestHost.level();
        BuffaloEntity buffalo = TestHost.spawn(level, ModEntities.BUFFALO.get(), 0.5, 64, 0.5);
        // The moving flag alone picks walk or idle for the buffalo. For the eagle at y 70, fly
        // wins even with the flag false.
        assertEquals("animation.buffalo.walk", animation(buffalo, true));
        assertEquals("animation.buffalo.idle", animation(buffalo, false));
        BaldEagleEntity eagle = TestHost.spawn(level, ModEntities.BALD_EAGLE.get(), 20.5, 70, 0.5);
        TestHost.tick(level, 1);
        assertEquals("animation.bald_eagle.fly", animation(eagle, false));
        eagle.m_6034_(20.5, 64, 0.5);
        TestHost.tick(level, 1);
        assertEquals("animation.bald_eagle.walk", animation(eagle, true));
        assertEquals("animation.bald_eagle.idle", animation(eagle, false));
        SealEntity seal = TestHost.spawn(level, ModEntities.SEAL.get(), -20.5, 64, 0.5);
        assertEquals("animation.aquatic.flop", animation(seal, true));
        level.m_46597_(seal.m_20183_(), Blocks.f_49990_.m_49966_());
        // Putting water at the seal's own block turns flop into swim while moving; when not
        // moving, the seal plays idle.
        assertEquals("animation.aquatic.swim", animation(seal, true));
        assertEquals("animation.aquatic.idle", animation(seal, false));
    }

    // --- bald eagle ---

    @Test
    void eagleCatchesAFishInWaterWithinReachAndDropsItLater() {
        ServerLevel level = TestHost.level();
        BaldEagleEntity eagle = TestHost.spawn(level, ModEntities.BALD_EAGLE.get(), 0.5, 64, 0.5);
        // far sits 5 blocks away in water; dry sits 1.5 away with no water placed.
        Fish far = TestHost.spawn(level, FISH, 5.5, 64, 0.5);
        level.m_46597_(far.m_20183_(), Blocks.f_49990_.m_49966_());
        Fish dry = TestHost.spawn(level, FISH, -1, 64, 0.5);
        for (int i = 0; i < 500; i++) {
            // Before each tick the eagle is put back at its start with m_6034_, so reach is always
            // measured from 0.5, 64, 0.5.
            eagle.m_6034_(0.5, 64, 0.5);
            TestHost.tick(level, 1);
        }
        // After 500 ticks both fish live: one is out of reach and the other is not in water.
        assertTrue(far.m_6084_() && dry.m_6084_());
        level.m_46597_(dry.m_20183_(), Blocks.f_49990_.m_49966_());
        // Once water is placed under dry, it must be caught within 3000 ticks while far survives.
        for (int i = 0; dry.m_6084_() && i < 3000; i++) {
            eagle.m_6034_(0.5, 64, 0.5);
            TestHost.tick(level, 1);
        }
        assertFalse(dry.m_6084_());
        assertTrue(far.m_6084_());
        int later = 0;
        // later counts ticks from the catch until an item appears; a value from 59 to 99 passes.
        while (TestHost.dropped(level, Items.f_42526_) == 0 && later++ < 200) {
            TestHost.tick(level, 1);
        }
        assertTrue(later >= 59 && later <= 99, "dropped " + later + " ticks after the catch");
        assertEquals(1, TestHost.dropped(level, Items.f_42526_));
    }

    @Test
    void eagleStealsFromAHookInWaterOnly() {
        ServerLevel level = TestHost.level();
        FishingHook hook = TestHost.spawn(level, EntityType.f_20533_, 6.5, 64, 0.5);
        BaldEagleEntity first = TestHost.spawn(level, ModEntities.BALD_EAGLE.get(), 0.5, 64, 0.5);
        // On dry ground the hook survives 20 ticks near an eagle, which is then removed.
        TestHost.tick(level, 20);
        assertTrue(hook.m_6084_());
        first.m_146870_();
        level.m_46597_(hook.m_20183_(), Blocks.f_49990_.m_49966_());
        // A fish search started by chance sets the swoop back 200 ticks, so each try gets a fresh eagle.
        for (int i = 0; hook.m_6084_() && i < 20; i++) {
            BaldEagleEntity eagle = TestHost.spawn(level, ModEntities.BALD_EAGLE.get(), 0.5, 64, 0.5);
            TestHost.tick(level, 20);
            eagle.m_146870_();
        }
        assertFalse(hook.m_6084_());
        assertEquals(1, TestHost.dropped(level, Items.f_42526_));
    }

    @Test
    void eaglePerchesOnALogForAWhile() {
        ServerLevel level = TestHost.level();
        // The log is at 3, 64, 0, so a perch on top is expected within 1.5 of 3, 65, 0.
        level.m_46597_(new BlockPos(3, 64, 0), Blocks.f_49999_.m_49966_());
        BaldEagleEntity eagle = TestHost.ridden(TestHost.spawn(level, ModEntities.BALD_EAGLE.get(), 0.5, 64, 0.5));
        // Waits, up to 3000 ticks, for m_20068_ to turn true.
        for (int i = 0; !eagle.m_20068_() && i < 3000; i++) {
            TestHost.tick(level, 1);
        }
        assertTrue(eagle.m_20068_());
        assertTrue(eagle.m_20183_().m_123314_(new BlockPos(3, 65, 0), 1.5));
        int sat = 0;
        // Counts the ticks while m_20068_ stays true, capped at 200 so a stuck perch fails the
        // assertion.
        while (eagle.m_20068_() && sat++ < 200) {
            TestHost.tick(level, 1);
        }
        // The sit lasts at most its 60 to 119 ticks; a fish hunt (which outranks it) may end it sooner.
        assertTrue(sat <= 119, "sat " + sat + " ticks");
    }

    @Test
    void eagleDropsItsGemOnATenthOfDeaths() {
        for (boolean gem : new boolean[] {true, false}) {
            ServerLevel level = TestHost.level();
            BaldEagleEntity eagle = TestHost.spawn(level, ModEntities.BALD_EAGLE.get(), 0.5, 64, 0.5);
            // The found seed makes the next m_188501_ float fall in [0.09, 0.10) for the gem case
            // and in [0.10, 0.11) otherwise, so the boundary at 0.1 decides. This only holds if
            // the drop roll is the first draw after reseeding.
            float from = gem ? 0.09f : 0.1f;
            eagle.m_217043_().m_188584_(seed(r -> {
                float roll = r.m_188501_();
                return roll >= from && roll < from + 0.01f;
            }));
            kill(eagle);
            assertEquals(gem ? 1 : 0, TestHost.dropped(level, ModItems.EAGLE_EYE_GEM.get()));
        }
    }

    @Test
    void eagleTamedOnlyWithItsItemByAPlayer() {
        ServerLevel level = TestHost.level();
        BaldEagleEntity eagle = TestHost.spawn(level, ModEntities.BALD_EAGLE.get(), 0.5, 64, 0.5);
        Player player = TestHost.player(level, 2, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42698_, 30));
        // Thirty uses with the wrong item never tame the eagle.
        for (int i = 0; i < 30; i++) {
            eagle.m_6096_(player, InteractionHand.MAIN_HAND);
        }
        assertFalse(eagle.isTame());
        ItemStack rabbit = new ItemStack(Items.f_42697_, 64);
        player.m_21008_(InteractionHand.MAIN_HAND, rabbit);
        // Up to 50 uses with rabbits; the owner becomes this player, and fewer than 64 left shows
        // that items were used up.
        for (int i = 0; !eagle.isTame() && i < 50; i++) {
            eagle.m_6096_(player, InteractionHand.MAIN_HAND);
        }
        assertTrue(eagle.isTame());
        assertEquals(player.m_20148_(), eagle.getOwnerUUID());
        assertTrue(rabbit.m_41613_() < 64);
    }

    // --- snake ---

    @Test
    void snakeTickValuesStayInTheirRanges() {
        ServerLevel level = TestHost.level();
        SnakeEntity snake = TestHost.spawn(level, ModEntities.SNAKE.get(), 0.5, 64, 0.5);
        // Min and max both start at 0, so only the swings beyond 0 are recorded.
        float[] tongue = {0, 0}, swing = {0, 0};
        for (int i = 0; i < 70; i++) {
            TestHost.tick(level, 1);
            tongue[0] = Math.min(tongue[0], snake.getfTongue());
            tongue[1] = Math.max(tongue[1], snake.getfTongue());
            swing[0] = Math.min(swing[0], snake.getBodyswing());
            swing[1] = Math.max(swing[1], snake.getBodyswing());
            assertEquals(0, snake.getfRattle());
            assertEquals(0, snake.getfMouth());
        }
        // Over 70 ticks the tongue stays within ±5 and passes ±4, the body swing stays within ±0.5
        // and passes ±0.4, while rattle and mouth stay 0.
        assertTrue(tongue[0] >= -5 && tongue[0] < -4 && tongue[1] <= 5 && tongue[1] > 4);
        assertTrue(swing[0] >= -0.5 && swing[0] < -0.4 && swing[1] <= 0.5 && swing[1] > 0.4);
        // A targeted player 2.4 away is close enough for one tick to set warning and open the
        // mouth to 0.3.
        Player player = TestHost.player(level, snake.m_20185_() + 2.4, snake.m_20189_());
        snake.m_21561_(true);
        snake.m_6710_(player);
        TestHost.tick(level, 1);
        assertTrue(snake.isWarning());
        assertEquals(0.3f, snake.getfMouth());
    }

    @Test
    void aggressiveHostileSnakePoisonsANearbyPlayer() {
        ServerLevel level = TestHost.level();
        // bitten places the player 1 block away and makes the snake target them; this spawned
        // snake poisons and does damage.
        Player player = bitten(level, TestHost.spawn(level, ModEntities.SNAKE.get(), 0.5, 64, 0.5));
        assertTrue(player.m_21023_(MobEffects.f_19614_));
        assertTrue(player.m_21223_() < player.m_21233_());
    }

    @Test
    void passiveOrTamedSnakeBitesWithoutPoison() {
        ServerLevel level = TestHost.level();
        // A command-spawned snake5 is used as the passive case.
        TestHost.run(level, "mocsnake spawn snake5", 2, null);
        SnakeEntity passive = TestHost.all(level, SnakeEntity.class).get(0);
        // The tamed case is tamed through its save data, at age 0.
        SnakeEntity tamed = load(TestHost.spawn(level, ModEntities.SNAKE.get(), 20.5, 64, 0.5), true, 0);
        for (SnakeEntity snake : List.of(passive, tamed)) {
            Player player = bitten(level, snake);
            assertFalse(player.m_21023_(MobEffects.f_19614_));
            // Both snakes still do damage, but neither applies poison.
            assertTrue(player.m_21223_() < player.m_21233_());
        }
    }

    @Test
    void snakeFedRabbitsByAPlayerIsTamedAndGrows() {
        ServerLevel level = TestHost.level();
        SnakeEntity snake = TestHost.spawn(level, ModEntities.SNAKE.get(), 0.5, 64, 0.5);
        Player player = TestHost.player(level, 2, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42697_, 64));
        // Up to 50 feedings with rabbits; once tamed, the snake can also be picked up.
        for (int i = 0; !snake.isTame() && i < 50; i++) {
            snake.m_6096_(player, InteractionHand.MAIN_HAND);
        }
        assertTrue(snake.isTame() && snake.canBePickedUp());
        assertEquals(player.m_20148_(), snake.getOwnerUUID());
        // 1200 ticks as a tamed young snake bring it to size 1.05.
        TestHost.tick(level, 1200);
        assertEquals(1.05f, snake.getSizeF(), 1e-6);
    }

    @Test
    void commandSnake7RattlesAndIsPassive() {
        ServerLevel level = TestHost.level();
        TestHost.run(level, "mocsnake spawn snake7", 2, null);
        SnakeEntity snake = TestHost.all(level, SnakeEntity.class).get(0);
        assertEquals("snake7", snake.getSnakeType());
        assertTrue(snake.isPassiveType());
        assertFalse(snake.isHostileType());
        float rattle = 0;
        // Each tick a snake7's rattle stays within ±1, and its peak over 10 ticks must pass 0.5.
        for (int i = 0; i < 10; i++) {
            TestHost.tick(level, 1);
            assertTrue(Math.abs(snake.getfRattle()) <= 1);
            rattle = Math.max(rattle, Math.abs(snake.getfRattle()));
        }
        assertTrue(rattle > 0.5);
    }

    @Test
    void onlyATamedSnakeGrowsUpAndKeepsTheSizeItsAgeGives() {
        ServerLevel level = TestHost.level();
        // At age 11995 the tamed snake is young and reaches 12000 within 5 ticks. It then has size
        // 1.5, saves SnakeAge 12000 and stays 1.5 for 100 more ticks.
        SnakeEntity tamed = load(TestHost.spawn(level, ModEntities.SNAKE.get(), 0.5, 64, 0.5), true, 11995);
        // A wild snake at the same age stays young at size 0.5, and a wild one at 12000 has size
        // 1.0, so only taming lets a snake grow.
        SnakeEntity wild = load(TestHost.spawn(level, ModEntities.SNAKE.get(), 10.5, 64, 0.5), false, 11995);
        SnakeEntity wildAdult = load(TestHost.spawn(level, ModEntities.SNAKE.get(), 20.5, 64, 0.5), false, 12000);
        assertTrue(tamed.m_6162_());
        TestHost.tick(level, 5);
        assertFalse(tamed.m_6162_());
        assertEquals(1.5f, tamed.getSizeF());
        assertEquals(12000, tamed.m_20240_(new CompoundTag()).m_128451_("SnakeAge"));
        TestHost.tick(level, 100);
        assertEquals(1.5f, tamed.getSizeF());
        assertTrue(wild.m_6162_());
        assertEquals(0.5f, wild.getSizeF());
        assertEquals(1.0f, wildAdult.getSizeF());
    }

    @Test
    void tamedSnakeRidesItsOwnersShoulderUntilReleased() {
        ServerLevel level = TestHost.level();
        SnakeEntity snake = load(TestHost.spawn(level, ModEntities.SNAKE.get(), 0.5, 64, 0.5), true, 0);
        SnakeEntity wild = TestHost.spawn(level, ModEntities.SNAKE.get(), 10.5, 64, 0.5);
        Player owner = TestHost.player(level, 2, 0.5);
        // Picking up a wild snake leaves it with no owner.
        wild.pickUp(owner);
        snake.pickUp(owner);
        owner.m_6034_(5, 64, 5);
        TestHost.tick(level, 1);
        assertEquals(5, snake.m_20185_(), 1e-9);
        // On the shoulder the snake follows the owner to x 5, 1.5 above the owner's 64, and
        // refuses damage at full health.
        assertEquals(65.5, snake.m_20186_(), 1e-9);
        assertFalse(snake.m_6469_(level.m_269111_().m_269264_(), 5));
        assertEquals(snake.m_21233_(), snake.m_21223_());
        assertNull(wild.getOwner());
        snake.releaseFromShoulder();
        // A pickUp straight after release has no effect here: the owner moves away and the snake
        // does not follow and can be hurt. After 20 ticks a pickUp works again.
        snake.pickUp(owner);
        owner.m_6034_(-5, 64, -5);
        TestHost.tick(level, 1);
        assertTrue(snake.m_20270_(owner) > 5);
        assertTrue(snake.m_6469_(level.m_269111_().m_269264_(), 5));
        TestHost.tick(level, 20);
        snake.pickUp(owner);
        TestHost.tick(level, 1);
        assertEquals(-5, snake.m_20189_(), 1e-9);
    }

    @Test
    void snakeSavesAndLoadsItsState() {
        ServerLevel level = TestHost.level();
        TestHost.run(level, "mocsnake spawn snake7", 2, null);
        SnakeEntity snake = load(TestHost.all(level, SnakeEntity.class).get(0), true, 13000);
        snake.pickUp(TestHost.player(level, 2, 0.5));
        // A new snake loaded from the saved tag keeps the type string and its number 7, tamed
        // status, adulthood at age 13000, and the shoulder state that refuses damage.
        SnakeEntity copy = ModEntities.SNAKE.get().m_20615_(level);
        copy.m_20258_(snake.m_20240_(new CompoundTag()));
        assertEquals("snake7", copy.getSnakeType());
        assertEquals(7, copy.getSnakeTypeInt());
        assertTrue(copy.isTame());
        assertFalse(copy.m_6162_());
        assertFalse(copy.m_6469_(level.m_269111_().m_269264_(), 5));
    }

    @Test
    void onlyAnUntypedSnakeIsTypedOnSpawnOrAfterHatching() {
        ServerLevel level = TestHost.level();
        TestHost.run(level, "mocsnake spawn snake0", 2, null);
        TestHost.run(level, "mocsnake spawn snake7", 2, null);
        List<SnakeEntity> snakes = TestHost.all(level, SnakeEntity.class);
        for (SnakeEntity snake : snakes) {
            // Runs m_6518_ as a natural spawn on each snake: the snake0 one becomes snake1 and the
            // snake7 one keeps 7.
            snake.m_6518_(level, new DifficultyInstance(), MobSpawnType.NATURAL, null, null);
        }
        assertEquals("snake1", snakes.get(0).getSnakeType());
        assertEquals(7, snakes.get(1).getSnakeTypeInt());
        TestHost.run(level, "mocsnake spawn snake0", 2, null);
        SnakeEntity egg = TestHost.all(level, SnakeEntity.class).get(2);
        // A third snake0 left alone stays type 0 for 100 ticks and has type 1 within the next 2.
        TestHost.tick(level, 100);
        assertEquals(0, egg.getSnakeTypeInt());
        TestHost.tick(level, 2);
        assertEquals(1, egg.getSnakeTypeInt());
    }

    @Test
    void snakeDropsZeroToTwoSpoiledEggsAsOneStack() {
        for (int eggs : new int[] {0, 2}) {
            ServerLevel level = TestHost.level();
            SnakeEntity snake = TestHost.spawn(level, ModEntities.SNAKE.get(), 0.5, 64, 0.5);
            // The seed makes the snake's next nextInt(3) equal eggs. With 0 no item entity
            // appears; with 2, one item entity holds both.
            snake.m_217043_().m_188584_(seed(r -> r.m_188503_(3) == eggs));
            kill(snake);
            List<ItemEntity> drops = TestHost.all(level, ItemEntity.class);
            assertEquals(eggs == 0 ? 0 : 1, drops.size());
            assertEquals(eggs, TestHost.dropped(level, Items.f_42583_));
        }
    }

    // --- helpers ---

    private static void kill(LivingEntity entity) {
        // A single hit of 1000 from the source m_269111_().m_269264_() gives, which is enough to
        // trigger death drops for these mobs.
        entity.m_6469_(entity.m_9236_().m_269111_().m_269264_(), 1000);
    }

    /** The snake saved, given Tamed and SnakeAge, and loaded back. */
    private static SnakeEntity load(SnakeEntity snake, boolean tamed, int age) {
        // Save, overwrite the two keys, and load back into the same entity, so every other saved
        // field is kept.
        CompoundTag tag = snake.m_20240_(new CompoundTag());
        tag.m_128379_("Tamed", tamed);
        tag.m_128405_("SnakeAge", age);
        snake.m_20258_(tag);
        return snake;
    }

    /** An aggressive snake with a player 1 away, ticked once; returns the player. */
    private static Player bitten(ServerLevel level, SnakeEntity snake) {
        // One block away on the first axis, at the snake's m_20189_.
        Player player = TestHost.player(level, snake.m_20185_() + 1, snake.m_20189_());
        snake.m_21561_(true);
        snake.m_6710_(player);
        TestHost.tick(level, 1);
        return player;
    }

    /** The first seed whose fresh RandomSource passes the roll. */
    private static long seed(Predicate<RandomSource> roll) {
        // Returns the lowest passing seed, counting up from 0; it only returns once the roll
        // passes.
        for (long s = 0;; s++) {
            if (roll.test(RandomSource.m_216335_(s))) {
                return s;
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String animation(GeoEntity entity, boolean moving) {
        AnimationController controller = entity.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("controller");
        // Builds an AnimationState with zeros and the moving flag and runs the controller's
        // handler directly, so no render is needed. The result is the first stage's animation
        // name.
        controller.handleAnimationState(new AnimationState<>(entity, 0, 0, 0, moving));
        return controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }
}
