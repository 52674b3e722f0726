package com.talvatro.client.model;

import com.talvatro.entity.MoCHorseEntity;

import net.minecraft.client.model.geom.ModelPart;

/**
 * The undead horse has the normal horse's parts and poses; MoCHorseRenderer pairs it with the
 * animated undead textures.
 */
public class MoCModelUndeadHorse extends MoCModelNewHorse<MoCHorseEntity> {

    public MoCModelUndeadHorse(ModelPart root) {
        super(root);
    }
}
