/*
 * Spawns a MoCHorseEntity at the clicked point, but only when the level's f_46443_ flag is false;
 * otherwise it returns PASS. The horse gets a random coat, a random marking if the tier it starts
 * with is at least TIER_2, and separate rolls for zebra, unicorn, pegasus and undead. It is then
 * placed, added to the level and announced with a game event, and after that the stack may be
 * reduced.
 */
package com.talvatro.items;

import com.talvatro.entity.MoCHorseEntity;
import com.talvatro.init.ModEntities;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * MoC Horse Spawn Egg - Custom spawn egg for horses
 */
public class MoCHorseSpawnEgg extends Item {
    public MoCHorseSpawnEgg() {
        super(new Item.Properties());
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        if (!level.f_46443_) {
            Player player = pContext.m_43723_();
            ItemStack itemstack = pContext.m_43722_();
            
            // If this yields no horse, the method falls through to PASS and leaves the stack
            // untouched.
            MoCHorseEntity horse = ModEntities.MO_HORSE.get().m_20615_(level);
            
            if (horse != null) {
                // 10% chance to be a zebra
                if (level.m_213780_().m_188501_() < 0.1f) {
                    horse.setZebra(true);
                }
                
                // Random horse coat
                horse.setHorseColor(MoCHorseEntity.BaseColor.values()[level.m_213780_().m_188503_(MoCHorseEntity.BaseColor.values().length)]);
                
                // Random marking for horses of breeding tier 2 or higher
                if (horse.getBreedingTier().getId() >= MoCHorseEntity.BreedingTier.TIER_2.getId()) {
                    horse.setHorseMarking(MoCHorseEntity.MarkingType.values()[level.m_213780_().m_188503_(MoCHorseEntity.MarkingType.values().length)]);
                }
                
                // Special horses
                if (level.m_213780_().m_188501_() < 0.05f) {
                    horse.setHasUnicorn(true);
                }
                
                // Each flag has its own roll, so one horse can be unicorn, pegasus and undead at
                // once.
                if (level.m_213780_().m_188501_() < 0.03f) {
                    horse.setPegasus(true);
                }
                
                if (level.m_213780_().m_188501_() < 0.02f) {
                    horse.setUndead(true);
                }
                
                // Spawn the horse
                horse.m_6034_(pContext.m_43720_().f_82479_, pContext.m_43720_().f_82480_, pContext.m_43720_().f_82481_);
                level.m_7967_(horse);
                
                level.m_220400_(player, GameEvent.f_157810_, pContext.m_43720_());
                // The stack is reduced only when a player is present and that player's f_35937_
                // flag is false.
                if (player != null && !player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
                
                // SUCCESS comes only from the server-side branch that actually spawned a horse.
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }
}
