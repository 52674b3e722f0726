/*
 * Registers one spawn egg item for each of the mod's entity types, all through the "talvatro" item
 * deferred register. Each supplier builds a ForgeSpawnEggItem from the entity's RegistryObject, a
 * base color, a spot color and default item properties. The suppliers run only when Forge fires
 * the item registry event for ITEMS.
 */
package com.talvatro.registry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Each egg is given its entity's RegistryObject and looks the type up only when used, so the eggs
 * can be registered before the entity types.
 */
public class ModItems {
    /**
     * Items share the "talvatro" namespace with the entities, and each egg is named
     * "<entity>_spawn_egg".
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "talvatro");

    // Land creatures
    public static final RegistryObject<SpawnEggItem> BUFFALO_SPAWN_EGG = ITEMS.register("buffalo_spawn_egg",
        () -> new ForgeSpawnEggItem(com.talvatro.init.ModEntities.BUFFALO, 0x8B5C2A, 0xD2B48C, new Item.Properties()));

    /**
     * Both colors are packed 0xRRGGBB ints: the first fills the egg and the second draws its
     * spots.
     */
    public static final RegistryObject<SpawnEggItem> GOLDEN_RETRIEVER_SPAWN_EGG = ITEMS.register("golden_retriever_spawn_egg",
        () -> new ForgeSpawnEggItem(com.talvatro.init.ModEntities.GOLDEN_RETRIEVER, 0xE6BE8A, 0xFFF8DC, new Item.Properties()));

    /**
     * Only the register name ties this egg to its item id, "talvatro:maned_wolf_spawn_egg". The
     * grouping comments in this class have no effect on that id.
     */
    public static final RegistryObject<SpawnEggItem> MANED_WOLF_SPAWN_EGG = ITEMS.register("maned_wolf_spawn_egg",
        () -> new ForgeSpawnEggItem(com.talvatro.init.ModEntities.MANED_WOLF, 0xC97E4B, 0xF5E6C8, new Item.Properties()));

    /**
     * The plain new Item.Properties() leaves the stack size and other settings at their defaults,
     * as for every egg here.
     */
    public static final RegistryObject<SpawnEggItem> POODLE_SPAWN_EGG = ITEMS.register("poodle_spawn_egg",
        () -> new ForgeSpawnEggItem(com.talvatro.init.ModEntities.POODLE, 0xF5F5F5, 0xC0C0C0, new Item.Properties()));

    // Aerial creatures
    public static final RegistryObject<SpawnEggItem> BALD_EAGLE_SPAWN_EGG = ITEMS.register("bald_eagle_spawn_egg",
        () -> new ForgeSpawnEggItem(com.talvatro.init.ModEntities.BALD_EAGLE, 0x8B4513, 0xFFFFFF, new Item.Properties()));

    /**
     * The hippogriff egg takes the RegistryObject itself, not its get() result, so registering
     * items never forces the entity type to exist yet.
     */
    public static final RegistryObject<SpawnEggItem> HIPPOGRIFF_SPAWN_EGG = ITEMS.register("hippogriff_spawn_egg",
        () -> new ForgeSpawnEggItem(com.talvatro.init.ModEntities.HIPPOGRIFF, 0xA89F91, 0x6B4F1D, new Item.Properties()));

    // Fantasy and aquatic creatures
    public static final RegistryObject<SpawnEggItem> KELPIE_HORSE_SPAWN_EGG = ITEMS.register("kelpie_horse_spawn_egg",
        () -> new ForgeSpawnEggItem(com.talvatro.init.ModEntities.KELPIE_HORSE, 0x3B6A57, 0xA7C7A3, new Item.Properties()));

    /**
     * The Sleipnir egg follows the same pattern, holding the RegistryObject rather than an
     * EntityType, so no get() call happens while items register.
     */
    public static final RegistryObject<SpawnEggItem> SLEIPNIR_HORSE_SPAWN_EGG = ITEMS.register("sleipnir_horse_spawn_egg",
        () -> new ForgeSpawnEggItem(com.talvatro.init.ModEntities.SLEIPNIR_HORSE, 0x6B6B6B, 0xD8D8D8, new Item.Properties()));

    /**
     * The river dolphin's egg sits under "Fantasy and aquatic creatures" here, while its entity is
     * in the aquatic group of ModEntities.
     */
    public static final RegistryObject<SpawnEggItem> RIVER_DOLPHIN_SPAWN_EGG = ITEMS.register("river_dolphin_spawn_egg",
        () -> new ForgeSpawnEggItem(com.talvatro.init.ModEntities.RIVER_DOLPHIN, 0xA3C1DA, 0xF5F5F5, new Item.Properties()));

    /**
     * The sea butterfly egg's name, "sea_butterfly_spawn_egg", keeps the "<entity>_spawn_egg" rule
     * with the same path the entity registers under.
     */
    public static final RegistryObject<SpawnEggItem> SEA_BUTTERFLY_SPAWN_EGG = ITEMS.register("sea_butterfly_spawn_egg",
        () -> new ForgeSpawnEggItem(com.talvatro.init.ModEntities.SEA_BUTTERFLY, 0xB0E0E6, 0xF0FFFF, new Item.Properties()));

    /**
     * The sea slug egg is the last entry. A new egg needs its own unique register name and its
     * entity's RegistryObject.
     */
    public static final RegistryObject<SpawnEggItem> SEA_SLUG_SPAWN_EGG = ITEMS.register("sea_slug_spawn_egg",
        () -> new ForgeSpawnEggItem(com.talvatro.init.ModEntities.SEA_SLUG, 0xE0CDA9, 0xA0522D, new Item.Properties()));
}
