package com.talvatro.entity;

import com.talvatro.entity.base.TameableMoCEntity;
import com.talvatro.init.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Tameable dog; sitting, following the owner and taming come from TameableMoCEntity.
 */
public class PoodleEntity extends TameableMoCEntity {
    public PoodleEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * A bone tames, with the base class's one-in-three chance.
     */
    @Override
    protected boolean isTamingItem(ItemStack stack) {
        return stack.m_150930_(Items.f_42500_);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        return ModEntities.POODLE.get().m_20615_(level);
    }
}
