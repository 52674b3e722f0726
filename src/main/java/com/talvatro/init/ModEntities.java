/*
 * Declares the mod's fifteen entity types in one deferred register. Each type has a spawn category
 * and the two size values passed to m_20699_. Each type's id string joins the namespace and its
 * register name with a colon, for example talvatro:buffalo. Fourteen types use CREATURE or
 * WATER_CREATURE; the chewed tennis ball alone uses MISC and adds two settings, 4 and 10. Code
 * such as ModEntitySpawns calls get() on these fields, which works only after the entity registry
 * event has run.
 */
package com.talvatro.init;

import com.talvatro.entity.BaldEagleEntity;
import com.talvatro.entity.BuffaloEntity;
import com.talvatro.entity.ChewedTennisBallEntity;
import com.talvatro.entity.GoldenRetrieverEntity;
import com.talvatro.entity.HippogriffEntity;
import com.talvatro.entity.KelpieHorseEntity;
import com.talvatro.entity.ManedWolfEntity;
import com.talvatro.entity.MoCHorseEntity;
import com.talvatro.entity.PoodleEntity;
import com.talvatro.entity.RiverDolphinEntity;
import com.talvatro.entity.SeaButterflyEntity;
import com.talvatro.entity.SeaSlugEntity;
import com.talvatro.entity.SealEntity;
import com.talvatro.entity.SleipnirHorseEntity;
import com.talvatro.entity.SnakeEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every entity type under the "talvatro" namespace. Each builder runs lazily when the registry
 * fires.
 */
public class ModEntities {
    /**
     * Keyed to ForgeRegistries.ENTITY_TYPES under "talvatro". It must be attached to an event bus
     * for any type below to be created.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = 
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "talvatro");
    
    // Land Animals
    public static final RegistryObject<EntityType<BuffaloEntity>> BUFFALO = ENTITIES.register("buffalo",
            () -> EntityType.Builder.m_20704_(BuffaloEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.4F, 1.4F)
                    .m_20712_(new ResourceLocation("talvatro", "buffalo").toString()));
    
    /**
     * Uses the same size values as POODLE. The string given to m_20712_ comes from
     * ResourceLocation's toString, so it has to stay in step with the register name on this line.
     */
    public static final RegistryObject<EntityType<GoldenRetrieverEntity>> GOLDEN_RETRIEVER = ENTITIES.register("golden_retriever",
            () -> EntityType.Builder.m_20704_(GoldenRetrieverEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.8F, 0.85F)
                    .m_20712_(new ResourceLocation("talvatro", "golden_retriever").toString()));
    
    public static final RegistryObject<EntityType<ManedWolfEntity>> MANED_WOLF = ENTITIES.register("maned_wolf",
            () -> EntityType.Builder.m_20704_(ManedWolfEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 0.85F)
                    .m_20712_(new ResourceLocation("talvatro", "maned_wolf").toString()));
                    
    public static final RegistryObject<EntityType<PoodleEntity>> POODLE = ENTITIES.register("poodle",
            () -> EntityType.Builder.m_20704_(PoodleEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.8F, 0.85F)
                    .m_20712_(new ResourceLocation("talvatro", "poodle").toString()));
    
    // Flying Animals
    public static final RegistryObject<EntityType<BaldEagleEntity>> BALD_EAGLE = ENTITIES.register("bald_eagle",
            () -> EntityType.Builder.m_20704_(BaldEagleEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 0.6F)
                    .m_20712_(new ResourceLocation("talvatro", "bald_eagle").toString()));
    
    /**
     * Listed with the flying animals but uses CREATURE, and ModEntitySpawns gives it an ON_GROUND
     * placement.
     */
    public static final RegistryObject<EntityType<HippogriffEntity>> HIPPOGRIFF = ENTITIES.register("hippogriff",
            () -> EntityType.Builder.m_20704_(HippogriffEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.2F, 1.5F)
                    .m_20712_(new ResourceLocation("talvatro", "hippogriff").toString()));
    
    // Horses
    public static final RegistryObject<EntityType<KelpieHorseEntity>> KELPIE_HORSE = ENTITIES.register("kelpie_horse",
            () -> EntityType.Builder.m_20704_(KelpieHorseEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.4F, 1.6F)
                    .m_20712_(new ResourceLocation("talvatro", "kelpie_horse").toString()));
    
    /**
     * All three horse types pass 1.4 and 1.6 to m_20699_. Each is set separately, so changing one
     * does not change the others.
     */
    public static final RegistryObject<EntityType<SleipnirHorseEntity>> SLEIPNIR_HORSE = ENTITIES.register("sleipnir_horse",
            () -> EntityType.Builder.m_20704_(SleipnirHorseEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.4F, 1.6F)
                    .m_20712_(new ResourceLocation("talvatro", "sleipnir_horse").toString()));
    
    /**
     * The register name is mo_horse, and the id string repeats it; the class name MoCHorseEntity
     * plays no part in either.
     */
    public static final RegistryObject<EntityType<MoCHorseEntity>> MO_HORSE = ENTITIES.register("mo_horse",
            () -> EntityType.Builder.m_20704_(MoCHorseEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.4F, 1.6F)
                    .m_20712_(new ResourceLocation("talvatro", "mo_horse").toString()));
    
    // Aquatic Animals
    public static final RegistryObject<EntityType<RiverDolphinEntity>> RIVER_DOLPHIN = ENTITIES.register("river_dolphin",
            () -> EntityType.Builder.m_20704_(RiverDolphinEntity::new, MobCategory.WATER_CREATURE)
                    .m_20699_(1.2F, 0.6F)
                    .m_20712_(new ResourceLocation("talvatro", "river_dolphin").toString()));
    
    /**
     * WATER_CREATURE puts this type in the water spawn category, so it is counted apart from the
     * CREATURE types above.
     */
    public static final RegistryObject<EntityType<SeaButterflyEntity>> SEA_BUTTERFLY = ENTITIES.register("sea_butterfly",
            () -> EntityType.Builder.m_20704_(SeaButterflyEntity::new, MobCategory.WATER_CREATURE)
                    .m_20699_(0.5F, 0.5F)
                    .m_20712_(new ResourceLocation("talvatro", "sea_butterfly").toString()));
                    
    public static final RegistryObject<EntityType<SeaSlugEntity>> SEA_SLUG = ENTITIES.register("sea_slug",
            () -> EntityType.Builder.m_20704_(SeaSlugEntity::new, MobCategory.WATER_CREATURE)
                    .m_20699_(0.6F, 0.3F)
                    .m_20712_(new ResourceLocation("talvatro", "sea_slug").toString()));
    
    // Misc Entities
    public static final RegistryObject<EntityType<ChewedTennisBallEntity>> CHEWED_TENNIS_BALL = ENTITIES.register("chewed_tennis_ball",
            () -> EntityType.Builder.m_20704_(ChewedTennisBallEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_(new ResourceLocation("talvatro", "chewed_tennis_ball").toString()));
    
    // Other Animals
    public static final RegistryObject<EntityType<SealEntity>> SEAL = ENTITIES.register("seal",
            () -> EntityType.Builder.m_20704_(SealEntity::new, MobCategory.WATER_CREATURE)
                    .m_20699_(1.2F, 0.8F)
                    .m_20712_(new ResourceLocation("talvatro", "seal").toString()));
    
    /**
     * Grouped with the seal but uses CREATURE, while SEAL uses WATER_CREATURE. ModEntitySpawns
     * likewise gives it ON_GROUND and gives the seal IN_WATER.
     */
    public static final RegistryObject<EntityType<SnakeEntity>> SNAKE = ENTITIES.register("snake",
            () -> EntityType.Builder.m_20704_(SnakeEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.8F, 0.3F)
                    .m_20712_(new ResourceLocation("talvatro", "snake").toString()));
}
