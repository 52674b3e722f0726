/*
 * Wires the mod into the loader when it is constructed. The item and entity registers, the
 * creative tab and the spawn placements are attached to the mod event bus, and two listeners are
 * added for later lifecycle events. Spawn setup waits for common setup, which comes after
 * registration has filled the entity types. Attributes are handed over when the attribute creation
 * event fires.
 */
package com.talvatro;

import com.talvatro.entity.BaldEagleEntity;
import com.talvatro.entity.BuffaloEntity;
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
import com.talvatro.init.ModCreativeTabs;
import com.talvatro.init.ModEntities;
import com.talvatro.init.ModEntitySpawns;
import com.talvatro.init.ModItems;
import com.talvatro.world.MoCSpawnPlacements;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: registers items, entity types and the tab, the spawn placements and every
 * living type's attributes on the mod event bus.
 */
@Mod("talvatro")
public class TalvaTro {
    public TalvaTro() {
        // All four registrations and both listeners use this one mod bus, since the events they
        // wait for are mod lifecycle events and not game events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        MoCSpawnPlacements.register(modEventBus);
        // These listeners run only when the loader later posts common setup and attribute
        // creation. The registrations above are attached first so the entity types exist by the
        // time either runs.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerAttributes);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // ModEntitySpawns needs the entity types, which are registered by now.
        event.enqueueWork(ModEntitySpawns::registerSpawns);
    }

    /**
     * A type without a createAttributes of its own gets its base class's through the subclass.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        // Fourteen living types get attributes here, one put each. The chewed tennis ball type is
        // left out because it is a thrown projectile, not a living creature. A new living type in
        // ModEntities needs its own line: the value is that class's createAttributes result,
        // inherited where the class has none, finished with m_22265_.
        event.put(ModEntities.BUFFALO.get(), BuffaloEntity.createAttributes().m_22265_());
        event.put(ModEntities.GOLDEN_RETRIEVER.get(), GoldenRetrieverEntity.createAttributes().m_22265_());
        event.put(ModEntities.MANED_WOLF.get(), ManedWolfEntity.createAttributes().m_22265_());
        event.put(ModEntities.POODLE.get(), PoodleEntity.createAttributes().m_22265_());
        event.put(ModEntities.BALD_EAGLE.get(), BaldEagleEntity.createAttributes().m_22265_());
        event.put(ModEntities.HIPPOGRIFF.get(), HippogriffEntity.createAttributes().m_22265_());
        event.put(ModEntities.KELPIE_HORSE.get(), KelpieHorseEntity.createAttributes().m_22265_());
        event.put(ModEntities.SLEIPNIR_HORSE.get(), SleipnirHorseEntity.createAttributes().m_22265_());
        event.put(ModEntities.MO_HORSE.get(), MoCHorseEntity.createAttributes().m_22265_());
        event.put(ModEntities.RIVER_DOLPHIN.get(), RiverDolphinEntity.createAttributes().m_22265_());
        event.put(ModEntities.SEA_BUTTERFLY.get(), SeaButterflyEntity.createAttributes().m_22265_());
        event.put(ModEntities.SEA_SLUG.get(), SeaSlugEntity.createAttributes().m_22265_());
        event.put(ModEntities.SEAL.get(), SealEntity.createAttributes().m_22265_());
        event.put(ModEntities.SNAKE.get(), SnakeEntity.createAttributes().m_22265_());
    }
}
