package com.talvatro.item;

import com.talvatro.entity.MoCHorseEntity;
import com.talvatro.init.ModEntities;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * MoCHorseSpawnEgg - Spawn egg for Mo Creatures horses
 * 
 * This item spawns a horse with a randomly generated appearance at the
 * location where the egg is used.
 */
public class MoCHorseSpawnEgg extends Item {
    
    /**
     * Plain Item with no colour arguments, so unlike the ForgeSpawnEggItem entries it gets no
     * tint.
     */
    public MoCHorseSpawnEgg() {
        super(new Properties());
    }
    
    /**
     * Spawns only when level.f_46443_ is false, but returns SUCCESS on both sides, even if no
     * horse was made.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        
        if (!level.f_46443_) {
            // Create a horse at the location
            MoCHorseEntity horse = ModEntities.MO_HORSE.get().m_20615_(level);
            
            // If the entity cannot be created, nothing spawns and the stack is left as it is.
            if (horse != null) {
                // Position the horse at the clicked location
                horse.m_6034_(pContext.m_43720_().f_82479_, 
                             pContext.m_43720_().f_82480_, 
                             pContext.m_43720_().f_82481_);
                
                // Randomize the horse appearance
                horse.setHorseColor(
                    MoCHorseEntity.BaseColor.values()[level.m_213780_().m_188503_(MoCHorseEntity.BaseColor.values().length)]
                );
                
                // Add random markings based on breeding tier
                if (horse.getBreedingTier().getId() >= MoCHorseEntity.BreedingTier.TIER_2.getId()) {
                    // The tier is read from the newly created horse, so a marking is only added if
                    // its default tier is TIER_2 or higher.
                    horse.setHorseMarking(
                        MoCHorseEntity.MarkingType.values()[level.m_213780_().m_188503_(MoCHorseEntity.MarkingType.values().length)]
                    );
                }
                
                // Special types based on rarity chance
                float specialRoll = level.m_213780_().m_188501_();
                // Overall odds: ghost, undead and skeleton each come out at 1% (5% of a 0.2 band).
                // Nightmare, fairy, pegasus and dark pegasus come out at 0.5% each. At most one of
                // these is set.
                if (specialRoll < 0.05f) { // 5% chance for special horse
                    float typeRoll = level.m_213780_().m_188501_();
                    
                    if (typeRoll < 0.2f) {
                        horse.setGhost(true);
                    } else if (typeRoll < 0.4f) {
                        horse.setUndead(true);
                    } else if (typeRoll < 0.6f) {
                        horse.setSkeleton(true);
                    } else if (typeRoll < 0.7f) {
                        horse.setNightmare(true);
                    } else if (typeRoll < 0.8f) {
                        horse.setFairy(true);
                    } else if (typeRoll < 0.9f) {
                        horse.setPegasus(true);
                    } else {
                        horse.setDarkPegasus(true);
                    }
                }
                
                // Add unicorn horn with low chance
                horse.setHasUnicorn(level.m_213780_().m_188501_() < 0.1f);
                
                // Add special attributes
                horse.setHasMuleEars(level.m_213780_().m_188501_() < 0.2f);
                // Horn, ears and wings each use their own roll, so they can stack with each other
                // and with the special type. Horn plus mule ears comes to 0.1 × 0.2 = 2%.
                horse.setHasButterflyWings(level.m_213780_().m_188501_() < 0.05f);
                
                // Add the horse to the world
                level.m_7967_(horse);
                
                // Notify listeners of the entity placement
                level.m_220400_(pContext.m_43723_(), GameEvent.f_157810_, pContext.m_43720_());
                
                // Consume the item
                if (pContext.m_43723_() != null) {
                    // The stack only shrinks when a player made the use, whatever their game mode.
                    pContext.m_43722_().m_41774_(1);
                }
            }
        }
        
        // Also returned when no horse was spawned.
        return InteractionResult.SUCCESS;
    }
    
}
