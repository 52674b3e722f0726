/*
 * Sets ground spawn rules for a mod entity during common setup. register must be given the mod
 * event bus, since FMLCommonSetupEvent fires there.
 */
package com.talvatro.world;

import com.talvatro.init.ModEntities;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class MoCSpawnPlacements {
    public static void register(IEventBus eventBus) {
        eventBus.addListener(MoCSpawnPlacements::setupSpawnPlacements);
    }

    /**
     * Setup spawn placements for TalvaTro entities.
     */
    private static void setupSpawnPlacements(FMLCommonSetupEvent event) {
        // enqueueWork runs the call later on the main thread, because common setup handlers run in
        // parallel and SpawnPlacements is not thread-safe.
        event.enqueueWork(() -> {
            SpawnPlacements.m_21754_(
                ModEntities.MO_HORSE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::m_218104_
            );
        });
    }
}
