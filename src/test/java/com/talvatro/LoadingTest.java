/*
 * Checks what loading the mod leaves behind. Each test first calls TestHost.mod() or
 * TestHost.level(). It then compares the deferred registers with Forge's global registries,
 * creates every entity type in a level, counts spawn placements and builds the creative tab's item
 * list. The fixed counts (15 types, 24 items, 14 living, 13 placements, 23 tab entries) bind the
 * tests to the exact register contents, so adding or removing an entry means updating them.
 */
package com.talvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.talvatro.init.ModCreativeTabs;
import com.talvatro.init.ModEntities;
import com.talvatro.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * What the loader's start registers: types, items, the tab, attributes and spawn placements.
 */
class LoadingTest {
    @Test
    void registersEveryTypeItemAndTheTab() {
        TestHost.mod();
        // Each type must resolve to the same object under its id in the global registry, and every
        // id uses the talvatro namespace.
        assertEquals(15, ModEntities.ENTITIES.getEntries().size());
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITIES.getEntries()) {
            assertEquals(type.get(), ForgeRegistries.ENTITY_TYPES.getValue(type.getId()));
            assertEquals("talvatro", type.getId().m_135827_());
        }
        // 24 items are registered but the tab lists 23, so one item stays out of it.
        assertEquals(24, ModItems.ITEMS.getEntries().size());
        ModItems.ITEMS.getEntries().forEach(item -> assertEquals(item.get(), ForgeRegistries.ITEMS.getValue(item.getId())));
        assertEquals(new ResourceLocation("talvatro", "talvatro_tab"), ModCreativeTabs.TALVATRO_TAB.getId());
        assertEquals("creativetab.talvatro_tab", ModCreativeTabs.TALVATRO_TAB.get().m_40786_().getString());
    }

    @Test
    void everyLivingTypeHasAttributesAndCanBeCreated() {
        ServerLevel level = TestHost.level();
        int living = 0;
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITIES.getEntries()) {
            Entity entity = type.get().m_20615_(level);
            if (entity instanceof LivingEntity creature) {
                living++;
                // A created creature must report a value above zero here; one of the 15 types is
                // not a LivingEntity, hence 14.
                assertTrue(creature.m_21223_() > 0);
            }
        }
        assertEquals(14, living);
    }

    @Test
    void setsThirteenSpawnPlacements() {
        TestHost.mod();
        // Types left at NO_RESTRICTIONS count as having no placement, so 2 of the 15 have none.
        long placed = ModEntities.ENTITIES.getEntries().stream()
                .filter(type -> SpawnPlacements.m_21752_(type.get()) != SpawnPlacements.Type.NO_RESTRICTIONS).count();
        assertEquals(13, placed);
        assertEquals(SpawnPlacements.Type.IN_WATER, SpawnPlacements.m_21752_(ModEntities.SEAL.get()));
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.m_21752_(ModEntities.MO_HORSE.get()));
    }

    @Test
    void tabListsItsEntriesInTheCodesOrder() {
        TestHost.mod();
        CreativeModeTab tab = ModCreativeTabs.TALVATRO_TAB.get();
        // The display items must be built before they can be read; the list follows the order of
        // the registering code, with buffalo meat first, the buffalo egg at 11 and the horse egg
        // last at 22.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        List<ItemStack> items = tab.m_261235_();
        assertEquals(23, items.size());
        assertTrue(items.get(0).m_150930_(ModItems.BUFFALO_MEAT.get()));
        assertTrue(items.get(11).m_150930_(ModItems.BUFFALO_SPAWN_EGG.get()));
        assertTrue(items.get(22).m_150930_(ModItems.MO_HORSE_SPAWN_EGG.get()));
        assertTrue(tab.m_40787_().m_150930_(ModItems.BUFFALO_MEAT.get()));
    }
}
