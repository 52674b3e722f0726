/*
 * Builds the mod's item registry with one RegistryObject handle per item: food items that hand a
 * built FoodProperties to their properties, bare items on default properties, items backed by
 * their own classes, and ForgeSpawnEggItem entries tied to ModEntities. Each handle stays empty
 * until the register fires, so other code should read items through get() only after registration.
 * Static initialization runs only the ITEMS.register calls, and every item constructor waits
 * inside its supplier.
 */
package com.talvatro.init;

import com.talvatro.item.ChewedTennisBallItem;
import com.talvatro.item.CursedHorseShoeItem;
import com.talvatro.item.EagleEyeGemItem;
import com.talvatro.item.EtherealHorseHoofItem;
import com.talvatro.item.MoCHorseSpawnEgg;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers every mod item through one deferred register, so each supplier runs only when the
 * register fires. The string keys are the saved item ids, and renaming one orphans stacks already
 * stored under the old id. mo_horse_spawn_egg is built from the com.talvatro.item class, per
 * the import.
 */
public class ModItems {
    /**
     * Every key gets this namespace, e.g. "buffalo_meat" becomes "talvatro:buffalo_meat".
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "talvatro");

    // Food Items
    public static final RegistryObject<Item> BUFFALO_MEAT = ITEMS.register("buffalo_meat",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(4)
                            .m_38758_(0.3f)
                            .m_38757_()
                            .m_38767_())));

    /**
     * Seal blubber gives the builder 6 and 0.6f, above buffalo meat's 4 and 0.3f. It also leaves
     * out the m_38757_ call that buffalo meat makes before m_38767_.
     */
    public static final RegistryObject<Item> SEAL_BLUBBER = ITEMS.register("seal_blubber",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(6)
                            .m_38758_(0.6f)
                            .m_38767_())));

    /**
     * The builder's effect method attaches the effect with probability 0.2f, so about one eating
     * in five applies it. The instance lasts 60 ticks, three seconds at the normal 20 ticks per
     * second, at amplifier 0. The supplier builds a new instance each time it is called.
     */
    public static final RegistryObject<Item> SEA_SLUG_GEL = ITEMS.register("sea_slug_gel",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(2)
                            .m_38758_(0.1f)
                            .effect(() -> new MobEffectInstance(
                                MobEffects.f_19614_, 60, 0), 0.2f)
                            .m_38767_())));

    // Other items
    public static final RegistryObject<Item> CANINE_TOOTH = ITEMS.register("canine_tooth",
            () -> new Item(new Item.Properties()));

    /**
     * Like canine tooth, pearlescent dust, waterlogged bone and dolphin skin, this is a bare Item
     * on default properties with no behavior of its own.
     */
    public static final RegistryObject<Item> HIPPOGRIFF_FEATHER = ITEMS.register("hippogriff_feather",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> PEARLESCENT_DUST = ITEMS.register("pearlescent_dust",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> WATERLOGGED_BONE = ITEMS.register("waterlogged_bone",
            () -> new Item(new Item.Properties()));

    /**
     * The ethereal hoof, eagle eye gem, tennis ball and horse shoe use their own Item subclasses
     * with default properties, so anything they do differently comes from those classes.
     */
    public static final RegistryObject<Item> ETHEREAL_HORSE_HOOF = ITEMS.register("ethereal_horse_hoof",
            () -> new EtherealHorseHoofItem(new Item.Properties()));

    public static final RegistryObject<Item> EAGLE_EYE_GEM = ITEMS.register("eagle_eye_gem",
            () -> new EagleEyeGemItem(new Item.Properties()));

    public static final RegistryObject<Item> DOLPHIN_SKIN = ITEMS.register("dolphin_skin",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CHEWED_TENNIS_BALL = ITEMS.register("chewed_tennis_ball",
            () -> new ChewedTennisBallItem(new Item.Properties()));

    public static final RegistryObject<Item> CURSED_HORSE_SHOE = ITEMS.register("cursed_horse_shoe",
            () -> new CursedHorseShoeItem(new Item.Properties()));

    // Spawn Eggs
    public static final RegistryObject<ForgeSpawnEggItem> BUFFALO_SPAWN_EGG = ITEMS.register("buffalo_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.BUFFALO, 0x4B3621, 0x8B4513, new Item.Properties()));

    /**
     * Each egg passes its ModEntities entry and two 0xRRGGBB colors to ForgeSpawnEggItem, base
     * first and spots second; for example, 0xFFD700 splits into red 0xFF, green 0xD7 and blue
     * 0x00. The entity goes in as the supplier that constructor takes, so it is resolved later and
     * not at this line.
     */
    public static final RegistryObject<ForgeSpawnEggItem> GOLDEN_RETRIEVER_SPAWN_EGG = ITEMS.register("golden_retriever_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.GOLDEN_RETRIEVER, 0xFFD700, 0xFFA500, new Item.Properties()));

    /**
     * The maned wolf's base 0x8B4513 is buffalo's spot color, and its spots reuse golden
     * retriever's base 0xFFD700, so colors recur across eggs.
     */
    public static final RegistryObject<ForgeSpawnEggItem> MANED_WOLF_SPAWN_EGG = ITEMS.register("maned_wolf_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.MANED_WOLF, 0x8B4513, 0xFFD700, new Item.Properties()));

    /**
     * 0x000000 and 0xFFFFFF are the two ends of the 24-bit range, giving an all-black egg with
     * all-white spots.
     */
    public static final RegistryObject<ForgeSpawnEggItem> BALD_EAGLE_SPAWN_EGG = ITEMS.register("bald_eagle_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.BALD_EAGLE, 0x000000, 0xFFFFFF, new Item.Properties()));

    /**
     * Hippogriff shares the 0xFFD700 spot color with the maned wolf and differs only in base.
     */
    public static final RegistryObject<ForgeSpawnEggItem> HIPPOGRIFF_SPAWN_EGG = ITEMS.register("hippogriff_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.HIPPOGRIFF, 0xCD853F, 0xFFD700, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> KELPIE_HORSE_SPAWN_EGG = ITEMS.register("kelpie_horse_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.KELPIE_HORSE, 0x006400, 0x00FF00, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> SLEIPNIR_HORSE_SPAWN_EGG = ITEMS.register("sleipnir_horse_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SLEIPNIR_HORSE, 0x4B0082, 0x9370DB, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> RIVER_DOLPHIN_SPAWN_EGG = ITEMS.register("river_dolphin_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.RIVER_DOLPHIN, 0x00BFFF, 0x87CEEB, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> SEA_BUTTERFLY_SPAWN_EGG = ITEMS.register("sea_butterfly_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SEA_BUTTERFLY, 0xFF69B4, 0xFFB6C1, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> SEA_SLUG_SPAWN_EGG = ITEMS.register("sea_slug_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SEA_SLUG, 0x800080, 0xFF00FF, new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> SEAL_SPAWN_EGG = ITEMS.register("seal_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SEAL, 0x808080, 0xD3D3D3, new Item.Properties()));

    // Horse spawn egg
    public static final RegistryObject<Item> MO_HORSE_SPAWN_EGG = ITEMS.register("mo_horse_spawn_egg",
            () -> new MoCHorseSpawnEgg());

}
