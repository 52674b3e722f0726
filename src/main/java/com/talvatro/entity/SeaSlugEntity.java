/*
 * Water creature built on AquaticEntity. With an empty tempt list, no item lures it or sets it in
 * love. createChild returns a new sea slug from the registered type, so a baby is always a sea
 * slug.
 */
package com.talvatro.entity;

import com.talvatro.entity.base.AquaticEntity;
import com.talvatro.entity.base.BreedableMoCEntity;
import com.talvatro.init.ModEntities;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class SeaSlugEntity extends AquaticEntity {
    public SeaSlugEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Nothing names a food for it, so it is not tempted and has no breeding food.
     */
    @Override
    protected List<Ingredient> getTemptItems() {
        return List.of();
    }

    @Override
    protected BreedableMoCEntity createChild(Level level) {
        return ModEntities.SEA_SLUG.get().m_20615_(level);
    }
}
