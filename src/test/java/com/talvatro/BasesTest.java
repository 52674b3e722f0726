/*
 * Exercises the mod's creatures in levels made by TestHost. Each test builds fresh levels, spawns
 * creatures, drives player use, damage or plain ticking, and asserts positions, health, ownership,
 * love and spawn checks. Chance-based taming is pinned with seed, which steers an entity's random
 * to chosen rolls. Tests that walk the registries call TestHost.mod() first, and each level is
 * new, so no creature carries over from one check to the next.
 */
package com.talvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.talvatro.entity.BuffaloEntity;
import com.talvatro.entity.GoldenRetrieverEntity;
import com.talvatro.entity.KelpieHorseEntity;
import com.talvatro.entity.ManedWolfEntity;
import com.talvatro.entity.PoodleEntity;
import com.talvatro.entity.SealEntity;
import com.talvatro.entity.SnakeEntity;
import com.talvatro.entity.base.BreedableMoCEntity;
import com.talvatro.init.ModEntities;
import com.talvatro.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.RegistryObject;

/**
 * The creature bases and the new creatures as the host runs them: eggs, taming, breeding,
 * wandering, the aquatic rules and the spawn rules.
 */
class BasesTest {
    @Test
    void eachSpawnEggPutsItsCreatureInTheLevelAndItTicks() {
        TestHost.mod();
        // Picks every registered spawn egg. The expected count of 11 must change when an egg is
        // added or removed.
        List<RegistryObject<Item>> eggs = ModItems.ITEMS.getEntries().stream().filter(e -> e.get() instanceof ForgeSpawnEggItem).toList();
        assertEquals(11, eggs.size());
        for (RegistryObject<Item> egg : eggs) {
            // An egg's id with _spawn_egg removed must equal an entity id, or orElseThrow fails
            // the test.
            String name = egg.getId().m_135815_().replace("_spawn_egg", "");
            EntityType<?> type = ModEntities.ENTITIES.getEntries().stream().filter(t -> t.getId().m_135815_().equals(name)).findFirst().orElseThrow().get();
            ServerLevel level = TestHost.level();
            // The stack holds two eggs so the later check can see exactly one used up: 2 becomes
            // 1.
            ItemStack stack = new ItemStack(egg.get(), 2);
            TestHost.useOnBlock(TestHost.player(level, 3, 3), stack, new BlockPos(0, 63, 0));
            List<Entity> spawned = level.getAllEntities().stream().filter(e -> e.m_6095_() == type).toList();
            assertEquals(1, spawned.size(), name);
            assertEquals(1, stack.m_41613_());
            Entity creature = spawned.get(0);
            // Used on the top of block (0, 63, 0), the creature stands centred on it at (0.5,
            // 64.0, 0.5).
            assertEquals("(0.5, 64.0, 0.5)", creature.m_20182_().toString());
            TestHost.tick(level, 100);
            assertTrue(creature.m_6084_(), name);
        }
    }

    @Test
    void aRetrieverFedBonesIsTamedByThatPlayerOnly() {
        ServerLevel level = TestHost.level();
        Player owner = TestHost.player(level, 0, 0);
        Player other = TestHost.player(level, 2, 0);
        GoldenRetrieverEntity dog = TestHost.spawn(level, ModEntities.GOLDEN_RETRIEVER.get(), 1, 64, 0);
        ItemStack bones = new ItemStack(Items.f_42500_, 10);
        owner.m_21008_(InteractionHand.MAIN_HAND, bones);
        // Rolls 1 then 0: a roll of 1 makes the first bone miss and a roll of 0 makes the second
        // one tame. Each try still costs a bone, so the stack goes 10 to 9 to 8.
        seed(dog, 1, 0);
        dog.m_6096_(owner, InteractionHand.MAIN_HAND);
        assertFalse(dog.m_21824_());
        assertEquals(9, bones.m_41613_());
        dog.m_6096_(owner, InteractionHand.MAIN_HAND);
        assertTrue(dog.m_21824_());
        assertEquals(owner.m_20148_(), dog.m_21805_());
        assertEquals(8, bones.m_41613_());

        ItemStack otherBones = new ItemStack(Items.f_42500_, 10);
        other.m_21008_(InteractionHand.MAIN_HAND, otherBones);
        // The next roll is 0, a winning one, yet a player other than the owner neither takes over
        // the dog nor loses a bone.
        seed(dog, 0);
        dog.m_6096_(other, InteractionHand.MAIN_HAND);
        assertEquals(owner.m_20148_(), dog.m_21805_());
        assertEquals(10, otherBones.m_41613_());

        PoodleEntity wild = TestHost.spawn(level, ModEntities.POODLE.get(), 3, 64, 0);
        ItemStack cod = new ItemStack(Items.f_42526_, 10);
        other.m_21008_(InteractionHand.MAIN_HAND, cod);
        // Cod is not the taming item, so even with a roll of 0 the poodle stays wild and the stack
        // stays at 10.
        seed(wild, 0);
        wild.m_6096_(other, InteractionHand.MAIN_HAND);
        assertFalse(wild.m_21824_());
        assertNull(wild.m_21805_());
        assertEquals(10, cod.m_41613_());
        TestHost.tick(level, 100);
        assertTrue(dog.m_6084_() && wild.m_6084_());

        // Ordered to sit, the dog is saved sitting.
        dog.m_21839_(true);
        GoldenRetrieverEntity loaded = ModEntities.GOLDEN_RETRIEVER.get().m_20615_(level);
        // A fresh entity loads the saved tag, so the sitting order must survive the save and load
        // round trip.
        loaded.m_20258_(dog.m_20240_(new CompoundTag()));
        assertTrue(loaded.m_21827_());
    }

    /** The rolls of m_188503_(3) that the entity's random gives next. */
    private static void seed(LivingEntity entity, int... rolls) {
        // Tries seeds 0, 1, 2 and onward until a fresh random from that seed gives the wanted
        // rolls in order, then gives that seed to the entity's random. It relies on the two
        // producing the same rolls, and it runs forever if no seed matches. Example: rolls (1, 0)
        // take the first seed whose first two m_188503_(3) results are 1 and 0.
        for (long seed = 0;; seed++) {
            RandomSource random = RandomSource.m_216335_(seed);
            if (Arrays.stream(rolls).allMatch(roll -> random.m_188503_(3) == roll)) {
                entity.m_217043_().m_188584_(seed);
                return;
            }
        }
    }

    @Test
    void breedingFoodSetsLoveAndATameParentsBabyKeepsTheOwner() {
        ServerLevel level = TestHost.level();
        Player player = TestHost.player(level, 0, 0);
        BuffaloEntity buffalo = TestHost.spawn(level, ModEntities.BUFFALO.get(), 1, 64, 0);
        ItemStack wheat = new ItemStack(Items.f_42405_, 3);
        player.m_21008_(InteractionHand.MAIN_HAND, wheat);
        // Wheat is buffalo breeding food: the first use sets love and takes one wheat, 3 to 2. A
        // second use while the buffalo is in love takes nothing.
        buffalo.m_6096_(player, InteractionHand.MAIN_HAND);
        assertTrue(buffalo.m_27593_());
        assertEquals(2, wheat.m_41613_());
        buffalo.m_6096_(player, InteractionHand.MAIN_HAND);
        assertEquals(2, wheat.m_41613_());
        BuffaloEntity other = TestHost.spawn(level, ModEntities.BUFFALO.get(), 3, 64, 0);
        ItemStack bones = new ItemStack(Items.f_42500_, 3);
        player.m_21008_(InteractionHand.MAIN_HAND, bones);
        // Bones are not buffalo food, so the second buffalo stays out of love and keeps all 3
        // bones.
        other.m_6096_(player, InteractionHand.MAIN_HAND);
        assertFalse(other.m_27593_());
        assertEquals(3, bones.m_41613_());

        ManedWolfEntity parent = TestHost.spawn(level, ModEntities.MANED_WOLF.get(), 5, 64, 0);
        ManedWolfEntity mate = TestHost.spawn(level, ModEntities.MANED_WOLF.get(), 6, 64, 0);
        // A wild parent gives a wild baby. Once the parent is tame and has an owner, the baby
        // copies both.
        BreedableMoCEntity wildBaby = (BreedableMoCEntity) parent.m_142606_(level, mate);
        assertTrue(wildBaby instanceof ManedWolfEntity && wildBaby.m_6162_());
        assertFalse(wildBaby.isTame());
        parent.setTame(true);
        parent.setOwnerUUID(player.m_20148_());
        BreedableMoCEntity baby = (BreedableMoCEntity) parent.m_142606_(level, mate);
        assertTrue(baby.isTame());
        assertEquals(player.m_20148_(), baby.getOwnerUUID());
        // Only two of one kind in love may mate.
        parent.m_27595_(player);
        mate.m_27595_(player);
        assertTrue(parent.m_7848_(mate));
        // Both wolves are in love, but the buffalo, in love too, is of another kind and cannot be
        // a partner.
        assertFalse(parent.m_7848_(buffalo));
        // The owner is removed and a tick passes, yet the next baby still gets the owner's UUID.
        // Ownership is therefore copied by UUID, not by finding the player in the level.
        player.m_146870_();
        TestHost.tick(level, 1);
        BreedableMoCEntity offline = (BreedableMoCEntity) parent.m_142606_(level, mate);
        assertTrue(offline.isTame());
        assertEquals(player.m_20148_(), offline.getOwnerUUID());
        // A tame parent with no owner has none to look up, with a player in the level.
        TestHost.player(level, 9, 0);
        parent.setOwnerUUID(null);
        assertNull(parent.getOwner());
    }

    @Test
    void onlyAnAttackerMakesALandOrWaterCreaturePanic() {
        ServerLevel level = TestHost.level();
        Player player = TestHost.player(level, 0, 10);
        SnakeEntity snake = TestHost.ridden(TestHost.spawn(level, ModEntities.SNAKE.get(), -20.5, 64, 0.5));
        // One point of damage from the player must make the snake flee more than 0.1 blocks within
        // 20 ticks.
        snake.m_6469_(level.m_269111_().m_269333_(player), 1);
        Vec3 start = snake.m_20182_();
        TestHost.tick(level, 20);
        assertTrue(snake.m_20182_().m_82554_(start) > 0.1);
        // Once the attacker is forgotten, the missing health alone does not make it run.
        TestHost.tick(level, 130);
        // From 150 ticks after the hit, the snake must stay still, within 1e-9, for 40 ticks.
        Vec3 settled = snake.m_20182_();
        TestHost.tick(level, 40);
        assertEquals(0, snake.m_20182_().m_82554_(settled), 1e-9);

        // Water at y 64 covering x 14 to 26 and z -6 to 6 surrounds the seal's spawn at x 20.5,
        // giving it six blocks of room each way.
        for (int x = 14; x <= 26; x++) {
            for (int z = -6; z <= 6; z++) {
                level.m_46597_(new BlockPos(x, 64, z), Blocks.f_49990_.m_49966_());
            }
        }
        SealEntity seal = TestHost.ridden(TestHost.spawn(level, ModEntities.SEAL.get(), 20.5, 64, 0.5));
        seal.m_6469_(level.m_269111_().m_269333_(player), 1);
        TestHost.tick(level, 20);
        // Flight is measured horizontally from the spawn point and must exceed one block within 20
        // ticks.
        assertTrue(Math.hypot(seal.m_20185_() - 20.5, seal.m_20189_() - 0.5) > 1);
    }

    @Test
    void twoKelpiesInLoveGiveAKelpieFoal() {
        ServerLevel level = TestHost.level();
        Player player = TestHost.player(level, 0, 0);
        KelpieHorseEntity mare = TestHost.spawn(level, ModEntities.KELPIE_HORSE.get(), 2, 64, 0);
        KelpieHorseEntity stallion = TestHost.spawn(level, ModEntities.KELPIE_HORSE.get(), 3, 64, 1);
        // Both horses are set in love close together. Within 100 ticks they must give exactly one
        // foal, and both must have left love.
        mare.m_27595_(player);
        stallion.m_27595_(player);
        TestHost.tick(level, 100);
        List<KelpieHorseEntity> foals = TestHost.all(level, KelpieHorseEntity.class).stream().filter(LivingEntity::m_6162_).toList();
        assertEquals(1, foals.size());
        assertFalse(mare.m_27593_() || stallion.m_27593_());
    }

    @Test
    void landFlyingAndHorseCreaturesWanderFromTheirStart() {
        TestHost.mod();
        for (EntityType<?> type : List.of(ModEntities.MANED_WOLF.get(), ModEntities.HIPPOGRIFF.get(), ModEntities.SLEIPNIR_HORSE.get(), ModEntities.KELPIE_HORSE.get())) {
            ServerLevel level = TestHost.level();
            // A riderless horse let go in the air lands first.
            boolean horse = type != ModEntities.MANED_WOLF.get() && type != ModEntities.HIPPOGRIFF.get();
            // Horses start 6 blocks up at y 70 and must stand at y 64 after 60 ticks; the other
            // two types start on the ground.
            Entity creature = TestHost.spawn(level, type, 0.5, horse ? 70 : 64, 0.5);
            if (horse) {
                TestHost.tick(level, 60);
                assertEquals(64, creature.m_20186_(), type.toString());
            }
            int ticks = 0;
            // Ticks until the creature is 2 blocks from its start horizontally. On timeout the
            // post-increment leaves ticks at 401, and reaching the distance only after the 400th
            // tick leaves 400; both fail ticks < 400. The creature must therefore be 2 blocks out
            // within 399 ticks.
            while (Math.hypot(creature.m_20185_() - 0.5, creature.m_20189_() - 0.5) < 2 && ticks++ < 400) {
                TestHost.tick(level, 1);
            }
            assertTrue(ticks < 400, type.toString());
        }
    }

    @Test
    void aSealLetGoAboveDryLandFallsIsHurtAfter200TicksAndNearWaterGetsIn() {
        ServerLevel level = TestHost.level();
        SealEntity seal = TestHost.spawn(level, ModEntities.SEAL.get(), 0.5, 70, 0.5);
        // Dropped 6 blocks onto dry ground, the seal keeps full health for 200 ticks at y 64 and
        // is hurt on the 201st tick.
        float health = seal.m_21223_();
        TestHost.tick(level, 200);
        assertEquals(64, seal.m_20186_());
        assertEquals(health, seal.m_21223_());
        TestHost.tick(level, 1);
        assertTrue(seal.m_21223_() < health);

        // A pool in the ground two blocks off: the seal reaches its edge, then falls in.
        ServerLevel wet = TestHost.level();
        // The water block is set into the ground at (2, 63, 0), two blocks from the seal. By the
        // same counting as the wandering test, the seal must be in water within 299 ticks.
        wet.m_46597_(new BlockPos(2, 63, 0), Blocks.f_49990_.m_49966_());
        SealEntity stranded = TestHost.spawn(wet, ModEntities.SEAL.get(), 0.5, 64, 0.5);
        int ticks = 0;
        while (!stranded.m_20069_() && ticks++ < 300) {
            TestHost.tick(wet, 1);
        }
        assertTrue(ticks < 300);
    }

    @Test
    void modTypesSpawnOnAnyBlockButTheHorseNeedsGrass() {
        ServerLevel level = TestHost.level();
        BlockPos pos = new BlockPos(0, 64, 0);
        RandomSource random = level.m_213780_();
        // Every registered type except the horse and any with the NO_RESTRICTIONS placement must
        // pass the natural spawn check at (0, 64, 0) in a new test level.
        ModEntities.ENTITIES.getEntries().stream().map(e -> e.get())
                .filter(type -> type != ModEntities.MO_HORSE.get() && SpawnPlacements.m_21752_(type) != SpawnPlacements.Type.NO_RESTRICTIONS)
                .forEach(type -> assertTrue(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, random), type.toString()));
        EntityType<?> horse = ModEntities.MO_HORSE.get();
        // The horse fails at that spot until the block below is set to f_50440_, then passes.
        assertFalse(SpawnPlacements.m_217074_(horse, level, MobSpawnType.NATURAL, pos, random));
        level.m_46597_(pos.m_7495_(), Blocks.f_50440_.m_49966_());
        assertTrue(SpawnPlacements.m_217074_(horse, level, MobSpawnType.NATURAL, pos, random));
    }
}
