/*
 * Drives a fresh ServerLevel from TestHost through horse behaviour: each test spawns horses with
 * the helpers below, acts on them directly or through a spawned player, ticks the level when the
 * result depends on the game loop, and then asserts. The helpers build on each other: horse places
 * one at the origin at a chosen height, ridden adds the tame flag and a mounted player, and child
 * breeds two horses and picks the newest entity. seed finds a random seed whose first roll fits a
 * predicate, which makes drop counts deterministic. animation makes the GeckoLib controller
 * evaluate once and reads back the animation it chose.
 */
package com.talvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntPredicate;

import com.talvatro.entity.MoCHorseEntity;
import com.talvatro.entity.MoCHorseEntity.BaseColor;
import com.talvatro.entity.MoCHorseEntity.BreedingTier;
import com.talvatro.entity.MoCHorseEntity.FairyColor;
import com.talvatro.entity.MoCHorseEntity.MarkingType;
import com.talvatro.init.ModEntities;
import com.talvatro.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

/**
 * The horse in a level: mating, breeding, saving, riding, looks, drops, animation, and its spawn egg.
 */
class HorseTest {
    /**
     * Set per test instance, and JUnit's default lifecycle makes one instance per test, so each
     * test's entity lists and drop counts start empty.
     */
    private final ServerLevel level = TestHost.level();

    /**
     * Every horse stands at x 0, z 0; y 64 is the top of the flat level's stone, and higher values
     * leave it in the air.
     */
    private MoCHorseEntity horse(double y) {
        return TestHost.spawn(level, ModEntities.MO_HORSE.get(), 0, y, 0);
    }

    /**
     * The tame flag is set before the player, spawned at the origin, mounts; tests later read the
     * rider back through the horse.
     */
    private MoCHorseEntity ridden(double y, boolean tame) {
        MoCHorseEntity horse = horse(y);
        horse.m_30651_(tame);
        TestHost.player(level, 0, 0).m_20329_(horse);
        return horse;
    }

    /**
     * Takes the last entry of the level's entity list as the baby, so the breeding call must add
     * it at the end; the assertion fails the test if that last entity is not a young one.
     */
    private MoCHorseEntity child(MoCHorseEntity a, MoCHorseEntity b) {
        a.m_27563_(level, b);
        List<MoCHorseEntity> all = TestHost.all(level, MoCHorseEntity.class);
        MoCHorseEntity baby = all.get(all.size() - 1);
        assertTrue(baby.m_6162_());
        return baby;
    }

    /**
     * Tries seeds 0, 1, 2 and so on, each with a fresh RandomSource, until the first roll with
     * bound 3 passes the predicate; seed(r -> r == 2) gives the lowest seed whose first roll is 2.
     * The loop never ends if no seed passes.
     */
    private static long seed(IntPredicate roll) {
        long seed = 0;
        while (!roll.test(RandomSource.m_216335_(seed).m_188503_(3))) {
            seed++;
        }
        return seed;
    }

    /**
     * Uses the controller named "controller" on instance 0 and feeds it one new state with zero
     * values and the moving flag false, then returns the first stage's name. The state carries no
     * motion, so the choice comes from the horse's own navigation and velocity.
     */
    private static String animation(MoCHorseEntity horse) {
        AnimationController<MoCHorseEntity> controller = horse.getAnimatableInstanceCache().<MoCHorseEntity>getManagerForId(0)
                .getAnimationControllers().get("controller");
        controller.handleAnimationState(new AnimationState<>(horse, 0, 0, 0, false));
        return controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }

    @Test
    void matesOnlyWhenBothAreInLoveAndTiersAreClose() {
        MoCHorseEntity a = horse(64), b = horse(64);
        Player player = TestHost.player(level, 1, 1);
        // Two in the stack so each horse can be fed once from the same hand.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42677_, 2));
        a.m_6096_(player, InteractionHand.MAIN_HAND);
        // Only a is in love here, so mating is refused.
        assertFalse(a.m_7848_(b));
        b.m_6096_(player, InteractionHand.MAIN_HAND);
        assertTrue(a.m_7848_(b));
        // A horse cannot mate with itself even while in love.
        assertFalse(a.m_7848_(a));
        // With a at its spawn tier, moving b to TIER_2 still allows the pair, while TIER_3 refuses
        // it, checked this time from b's side.
        b.setBreedingTier(BreedingTier.TIER_2);
        assertTrue(a.m_7848_(b));
        b.setBreedingTier(BreedingTier.TIER_3);
        assertFalse(b.m_7848_(a));
    }

    @Test
    void foalsInheritFromEitherParentAndTakeTheirTier() {
        MoCHorseEntity a = horse(64), b = horse(64);
        a.setHorseColor(BaseColor.BLACK);
        a.setSpotted(true);
        Set<BaseColor> colours = EnumSet.noneOf(BaseColor.class);
        Set<BreedingTier> tiers = new HashSet<>();
        // Across 64 foals both parents' colours very likely appear; each foal's tier follows its
        // spots, TIER_2 when spotted and TIER_1 when not.
        for (int i = 0; i < 64; i++) {
            MoCHorseEntity foal = child(a, b);
            colours.add(foal.getHorseColor());
            tiers.add(foal.getBreedingTier());
            assertEquals(foal.isSpotted() ? BreedingTier.TIER_2 : BreedingTier.TIER_1, foal.getBreedingTier());
        }
        // Exactly black from a and white from b's spawn colour, with no other colour arising.
        assertEquals(EnumSet.of(BaseColor.BLACK, BaseColor.WHITE), colours);
        // Both tiers appearing means spotted and unspotted foals were both bred.
        assertEquals(2, tiers.size());
    }

    @Test
    void specialPairingsGiveDarkPegasusFairyAndMule() {
        MoCHorseEntity zebra = horse(64), pegasus = horse(64), unicorn = horse(64), donkey = horse(64), plain = horse(64);
        zebra.setZebra(true);
        pegasus.setPegasus(true);
        unicorn.setHasUnicorn(true);
        donkey.setDonkey(true);
        // Eight rounds of each pairing show the outcome is fixed, not a chance roll.
        for (int i = 0; i < 8; i++) {
            MoCHorseEntity dark = child(zebra, pegasus);
            assertTrue(dark.isDarkPegasus() && !dark.isPegasus() && !dark.isZebra());
            assertEquals(BreedingTier.TIER_4, dark.getBreedingTier());
            MoCHorseEntity fairy = child(pegasus, unicorn);
            assertTrue(fairy.isFairy() && !fairy.isPegasus() && !fairy.hasUnicorn());
            assertEquals(BreedingTier.TIER_4, fairy.getBreedingTier());
            // The mule foal carries no donkey flag.
            MoCHorseEntity mule = child(plain, donkey);
            assertTrue(mule.isMule() && !mule.isDonkey());
        }
    }

    @Test
    void savesAndLoadsItsLooksAndTraits() {
        MoCHorseEntity horse = horse(64);
        horse.setHorseColor(BaseColor.MAHOGANY);
        horse.setHorseMarking(MarkingType.BLACK_LEOPARD);
        horse.setFairyColor(FairyColor.PURPLE);
        horse.setGhost(true);
        horse.setBat(true);
        horse.m_30651_(true);
        horse.setBreedingTier(BreedingTier.TIER_4);
        // The second horse is created but never added to the level, then filled from the tag the
        // first writes, so each check is a round trip through NBT.
        MoCHorseEntity loaded = ModEntities.MO_HORSE.get().m_20615_(level);
        loaded.m_20258_(horse.m_20240_(new CompoundTag()));
        assertEquals(BaseColor.MAHOGANY, loaded.getHorseColor());
        assertEquals(MarkingType.BLACK_LEOPARD, loaded.getHorseMarking());
        assertEquals(FairyColor.PURPLE, loaded.getFairyColor());
        assertTrue(loaded.isGhost() && loaded.isBat() && loaded.m_30614_());
        // Flags never set must still be false after loading.
        assertFalse(loaded.isPegasus() || loaded.isMule());
        assertEquals(BreedingTier.TIER_4, loaded.getBreedingTier());
    }

    @Test
    void tamedPegasusRisesWhileJumpingAndHoversOtherwise() {
        // Both start at y 70, six above the floor, and are ridden so only their own behaviour
        // moves them.
        MoCHorseEntity pegasus = ridden(70, true), wild = ridden(70, false);
        pegasus.setPegasus(true);
        wild.setPegasus(true);
        TestHost.tick(level, 40);
        // After 40 ticks the tamed pegasus has not moved at all, while the wild one has fallen to
        // the floor.
        assertEquals(70, pegasus.m_20186_());
        assertEquals(64, wild.m_20186_());
        // Passing true must lift it above 71 within 10 ticks.
        pegasus.m_30655_(true);
        TestHost.tick(level, 10);
        assertTrue(pegasus.m_20186_() > 71);
    }

    @Test
    void riddenNightmareAndGhostGuardTheirRider() {
        MoCHorseEntity nightmare = ridden(64, true), ghost = ridden(64, true), wild = ridden(64, false);
        nightmare.setNightmare(true);
        ghost.setGhost(true);
        wild.setNightmare(true);
        // One tick lets each tamed mount put its effect on the player riding it; the untamed
        // nightmare puts none on its rider.
        TestHost.tick(level, 1);
        // The cast holds because ridden mounted a player.
        assertTrue(((Player) nightmare.m_6688_()).m_21023_(MobEffects.f_19607_));
        assertTrue(((Player) ghost.m_6688_()).m_21023_(MobEffects.f_19609_));
        assertFalse(((Player) wild.m_6688_()).m_21023_(MobEffects.f_19607_));
    }

    @Test
    void muleEarsAndButterflyWingsFollowTheTypeEachTick() {
        MoCHorseEntity horse = horse(64);
        horse.setMule(true);
        horse.setFairy(true);
        // Ears and wings follow the type flags only once the level ticks, and clearing the flags
        // removes both on the next tick.
        TestHost.tick(level, 1);
        assertTrue(horse.hasMuleEars() && horse.hasButterflyWings());
        horse.setMule(false);
        horse.setFairy(false);
        TestHost.tick(level, 1);
        assertFalse(horse.hasMuleEars() || horse.hasButterflyWings());
    }

    @Test
    void deathDropsTheRolledLeatherOrBones() {
        MoCHorseEntity none = horse(64), two = horse(64), skeleton = horse(64);
        skeleton.setSkeleton(true);
        // Each source is reseeded so its first roll is 0 or 2, and 1000 damage kills the horse at
        // once, so the first item's drop count equals that roll.
        none.m_217043_().m_188584_(seed(r -> r == 0));
        none.m_6469_(level.m_269111_().m_269264_(), 1000);
        assertEquals(0, TestHost.dropped(level, Items.f_42454_));
        two.m_217043_().m_188584_(seed(r -> r == 2));
        two.m_6469_(level.m_269111_().m_269264_(), 1000);
        assertEquals(2, TestHost.dropped(level, Items.f_42454_));
        skeleton.m_217043_().m_188584_(seed(r -> r == 2));
        skeleton.m_6469_(level.m_269111_().m_269264_(), 1000);
        // dropped sums over the whole level, so counts build up: 2 after the horse that rolled 2,
        // still 2 after the skeleton, which adds none of that item but 2 of the second.
        assertEquals(2, TestHost.dropped(level, Items.f_42454_));
        assertEquals(2, TestHost.dropped(level, Items.f_42500_));
    }

    @Test
    void controllerWalksWhileNavigatingOrMovingAndIdlesOtherwise() {
        MoCHorseEntity horse = horse(64);
        // A fresh horse with no path and no velocity idles.
        assertEquals("animation.horse.idle", animation(horse));
        // Ticks at most 50 times and stops once the navigation check returns true; the walk
        // assertion fails if wandering never started.
        for (int i = 0; i < 50 && !horse.m_21573_().m_26572_(); i++) {
            TestHost.tick(level, 1);
        }
        assertEquals("animation.horse.walk", animation(horse));
        // The navigation call and a velocity of 0.2 along x check that motion alone also picks
        // walk.
        horse.m_21573_().m_26573_();
        horse.m_20334_(0.2, 0, 0);
        assertEquals("animation.horse.walk", animation(horse));
    }

    @Test
    void spawnEggPutsAHorseAtTheClickedPoint() {
        Player player = TestHost.player(level, 0, 0);
        ItemStack eggs = new ItemStack(ModItems.MO_HORSE_SPAWN_EGG.get(), 2);
        // The top face of block 3, 63, -4 is hit at 3.5, 64, -3.5, the centre one block up, which
        // is where the horse must stand; one of the two eggs is used.
        TestHost.useOnBlock(player, eggs, new BlockPos(3, 63, -4));
        MoCHorseEntity horse = TestHost.all(level, MoCHorseEntity.class).get(0);
        assertEquals(List.of(3.5, 64.0, -3.5), List.of(horse.m_20185_(), horse.m_20186_(), horse.m_20189_()));
        assertEquals(1, eggs.m_41613_());
    }
}
