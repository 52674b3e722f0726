/*
 * Horse built on HorseEntity that changes only breeding. m_142606_ makes a new sleipnir from the
 * registered type, so a foal is a sleipnir horse whatever the other parent.
 */
package com.talvatro.entity;

import com.talvatro.entity.base.HorseEntity;
import com.talvatro.init.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.level.Level;

public class SleipnirHorseEntity extends HorseEntity {
    public SleipnirHorseEntity(EntityType<? extends AbstractHorse> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        return ModEntities.SLEIPNIR_HORSE.get().m_20615_(level);
    }
}
