/*
 * Abstract model base that stores the root ModelPart passed in by subclasses and returns it from
 * m_142109_, with helpers that scale raw rotation and animation inputs.
 */
package com.talvatro.client.model.base;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class BaseModel<T extends Entity> extends HierarchicalModel<T> {

    protected final ModelPart root;

    protected BaseModel(ModelPart root) {
        super();
        this.root = root;
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    /**
     * Multiplies by π/180 to turn degrees into radians, so 90 gives about 1.5708; getHeadXRot does
     * the same for pitch.
     */
    protected float getHeadYRot(float netHeadYaw) {
        return netHeadYaw * 0.017453292f;
    }

    protected float getHeadXRot(float headPitch) {
        return headPitch * 0.017453292f;
    }

    protected float getLimbSwing(float limbSwing, float limbSwingAmount) {
        return limbSwing * limbSwingAmount;
    }

    protected float getAgeInTicks(float ageInTicks) {
        return ageInTicks * 0.1f;
    }
}
