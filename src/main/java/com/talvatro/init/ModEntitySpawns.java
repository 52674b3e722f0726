/*
 * Registers spawn placement rules for twelve entity types. Each call pairs a type with ON_GROUND
 * or IN_WATER placement, the MOTION_BLOCKING_NO_LEAVES heightmap and a predicate. Every predicate
 * returns true, so these rules add no condition beyond the placement type and the heightmap.
 */
package com.talvatro.init;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

public class ModEntitySpawns {
    /**
     * Calls get() on each RegistryObject, so it must run after the entity types are registered.
     * Each type gets exactly one rule here.
     */
    public static void registerSpawns() {
        // Land animals
        SpawnPlacements.m_21754_(ModEntities.BUFFALO.get(), 
                SpawnPlacements.Type.ON_GROUND, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
        
        SpawnPlacements.m_21754_(ModEntities.GOLDEN_RETRIEVER.get(), 
                SpawnPlacements.Type.ON_GROUND, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
        
        // Like every rule here, the always-true predicate means this code checks neither light nor
        // the block below.
        SpawnPlacements.m_21754_(ModEntities.MANED_WOLF.get(), 
                SpawnPlacements.Type.ON_GROUND, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
        
        // Flying animals
        
        SpawnPlacements.m_21754_(ModEntities.HIPPOGRIFF.get(), 
                SpawnPlacements.Type.ON_GROUND, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
        
        // Horses
        
        SpawnPlacements.m_21754_(ModEntities.KELPIE_HORSE.get(), 
                SpawnPlacements.Type.ON_GROUND, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
        
        SpawnPlacements.m_21754_(ModEntities.SLEIPNIR_HORSE.get(), 
                SpawnPlacements.Type.ON_GROUND, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
        
        // Eagles
        SpawnPlacements.m_21754_(ModEntities.BALD_EAGLE.get(), 
                SpawnPlacements.Type.ON_GROUND, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
        
        // Aquatic animals
        SpawnPlacements.m_21754_(ModEntities.SEAL.get(), 
                SpawnPlacements.Type.IN_WATER, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
        
        // The aquatic types switch to IN_WATER but keep the same MOTION_BLOCKING_NO_LEAVES
        // heightmap as the ground types.
        SpawnPlacements.m_21754_(ModEntities.RIVER_DOLPHIN.get(), 
                SpawnPlacements.Type.IN_WATER, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
        
        SpawnPlacements.m_21754_(ModEntities.SEA_SLUG.get(), 
                SpawnPlacements.Type.IN_WATER, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
                
        // Call order has no effect here, because each call targets a different type.
        SpawnPlacements.m_21754_(ModEntities.SEA_BUTTERFLY.get(), 
                SpawnPlacements.Type.IN_WATER, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
        
        // Snakes
        SpawnPlacements.m_21754_(ModEntities.SNAKE.get(), 
                SpawnPlacements.Type.ON_GROUND, 
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
                (type, world, reason, pos, random) -> true);
    }
}
