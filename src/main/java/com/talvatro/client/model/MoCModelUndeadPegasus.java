package com.talvatro.client.model;

import com.talvatro.entity.MoCHorseEntity;

import net.minecraft.client.model.geom.ModelPart;

/**
 * MoCHorseRenderer picks this model only for an undead pegasus.
 */
public class MoCModelUndeadPegasus extends MoCModelNewHorse<MoCHorseEntity> {

    public MoCModelUndeadPegasus(ModelPart root) {
        super(root);
    }

    /**
     * Always true, whatever the pegasus flag says.
     */
    @Override
    protected boolean showsWings(MoCHorseEntity entity) {
        return true;
    }
}
