/*
 * Declares the mod's eleven entity types through one Forge deferred register, all under the
 * "talvatro" namespace. Each field holds a RegistryObject whose supplier builds the EntityType
 * from an entity constructor, a MobCategory, two float arguments to m_20699_ and an id string for
 * m_20712_. Those suppliers run only when Forge fires the entity-type registry event for ENTITIES,
 * and that event needs ENTITIES registered on the mod event bus. Other code reaches the types
 * through get() on these fields, which works only after that event has run.
 */
package com.talvatro.registry;

import com.talvatro.entity.BaldEagleEntity;
import com.talvatro.entity.BuffaloEntity;
import com.talvatro.entity.GoldenRetrieverEntity;
import com.talvatro.entity.HippogriffEntity;
import com.talvatro.entity.KelpieHorseEntity;
import com.talvatro.entity.ManedWolfEntity;
import com.talvatro.entity.PoodleEntity;
import com.talvatro.entity.RiverDolphinEntity;
import com.talvatro.entity.SeaButterflyEntity;
import com.talvatro.entity.SeaSlugEntity;
import com.talvatro.entity.SleipnirHorseEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All fields are static, so the register and every RegistryObject exist as soon as the class
 * loads, but no EntityType is built until the registry event runs the suppliers.
 */
public class ModEntities {
    /**
     * Every entry goes under the "talvatro" namespace. Names passed to register must be unique
     * and valid ResourceLocation paths: lowercase letters, digits and the few allowed symbols.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = 
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "talvatro");

    // Aerial creatures
    public static final RegistryObject<EntityType<BaldEagleEntity>> BALD_EAGLE = ENTITIES.register("bald_eagle",
        () -> EntityType.Builder.m_20704_(BaldEagleEntity::new, MobCategory.CREATURE)
            .m_20699_(0.6F, 1.8F)
            .m_20712_(new ResourceLocation("talvatro", "bald_eagle").toString()));

    // Aquatic creatures
    public static final RegistryObject<EntityType<RiverDolphinEntity>> RIVER_DOLPHIN = ENTITIES.register("river_dolphin",
        () -> EntityType.Builder.m_20704_(RiverDolphinEntity::new, MobCategory.WATER_CREATURE)
            .m_20699_(1.2F, 0.6F)
            .m_20712_(new ResourceLocation("talvatro", "river_dolphin").toString()));

    /**
     * The string given to m_20712_ uses the same namespace and path as the register name, here
     * "talvatro:sea_butterfly". Keep the two in step when renaming.
     */
    public static final RegistryObject<EntityType<SeaButterflyEntity>> SEA_BUTTERFLY = ENTITIES.register("sea_butterfly",
        () -> EntityType.Builder.m_20704_(SeaButterflyEntity::new, MobCategory.WATER_CREATURE)
            .m_20699_(0.4F, 0.4F)
            .m_20712_(new ResourceLocation("talvatro", "sea_butterfly").toString()));

    /**
     * The sea slug uses WATER_CREATURE, like the dolphin and the sea butterfly, so the game counts
     * it against the water-creature cap rather than the land-creature one.
     */
    public static final RegistryObject<EntityType<SeaSlugEntity>> SEA_SLUG = ENTITIES.register("sea_slug",
        () -> EntityType.Builder.m_20704_(SeaSlugEntity::new, MobCategory.WATER_CREATURE)
            .m_20699_(0.5F, 0.3F)
            .m_20712_(new ResourceLocation("talvatro", "sea_slug").toString()));

    // Land creatures
    public static final RegistryObject<EntityType<BuffaloEntity>> BUFFALO = ENTITIES.register("buffalo",
        () -> EntityType.Builder.m_20704_(BuffaloEntity::new, MobCategory.CREATURE)
            .m_20699_(1.4F, 1.4F)
            .m_20712_(new ResourceLocation("talvatro", "buffalo").toString()));

    /**
     * The golden retriever and the poodle pass the same pair, 0.6F and 0.85F, to m_20699_, so the
     * two types match in whatever that call sets.
     */
    public static final RegistryObject<EntityType<GoldenRetrieverEntity>> GOLDEN_RETRIEVER = ENTITIES.register("golden_retriever",
        () -> EntityType.Builder.m_20704_(GoldenRetrieverEntity::new, MobCategory.CREATURE)
            .m_20699_(0.6F, 0.85F)
            .m_20712_(new ResourceLocation("talvatro", "golden_retriever").toString()));

    /**
     * The maned wolf keeps the first value 0.6F, shared with the dogs and the eagle, and differs
     * from the dogs only in its second value of 1.0F.
     */
    public static final RegistryObject<EntityType<ManedWolfEntity>> MANED_WOLF = ENTITIES.register("maned_wolf",
        () -> EntityType.Builder.m_20704_(ManedWolfEntity::new, MobCategory.CREATURE)
            .m_20699_(0.6F, 1.0F)
            .m_20712_(new ResourceLocation("talvatro", "maned_wolf").toString()));

    /**
     * The path "poodle" appears both in the register name and in the id string, and ModItems names
     * its egg "poodle_spawn_egg", so a rename has to touch all three.
     */
    public static final RegistryObject<EntityType<PoodleEntity>> POODLE = ENTITIES.register("poodle",
        () -> EntityType.Builder.m_20704_(PoodleEntity::new, MobCategory.CREATURE)
            .m_20699_(0.6F, 0.85F)
            .m_20712_(new ResourceLocation("talvatro", "poodle").toString()));

    // Fantasy creatures
    public static final RegistryObject<EntityType<HippogriffEntity>> HIPPOGRIFF = ENTITIES.register("hippogriff",
        () -> EntityType.Builder.m_20704_(HippogriffEntity::new, MobCategory.CREATURE)
            .m_20699_(1.2F, 2.4F)
            .m_20712_(new ResourceLocation("talvatro", "hippogriff").toString()));

    /**
     * The kelpie horse is registered as CREATURE, not WATER_CREATURE, so it counts under the same
     * MobCategory cap as the land animals.
     */
    public static final RegistryObject<EntityType<KelpieHorseEntity>> KELPIE_HORSE = ENTITIES.register("kelpie_horse",
        () -> EntityType.Builder.m_20704_(KelpieHorseEntity::new, MobCategory.CREATURE)
            .m_20699_(1.4F, 1.6F)
            .m_20712_(new ResourceLocation("talvatro", "kelpie_horse").toString()));

    /**
     * The Sleipnir horse passes the same 1.4F and 1.6F to m_20699_ as the kelpie horse, so the two
     * horse types share those values.
     */
    public static final RegistryObject<EntityType<SleipnirHorseEntity>> SLEIPNIR_HORSE = ENTITIES.register("sleipnir_horse",
        () -> EntityType.Builder.m_20704_(SleipnirHorseEntity::new, MobCategory.CREATURE)
            .m_20699_(1.4F, 1.6F)
            .m_20712_(new ResourceLocation("talvatro", "sleipnir_horse").toString()));
}
