// Stand-in for Minecraft's LivingEntityRenderer: poses its model from the entity on each render; no drawing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    /** model */
    protected M f_115290_;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
    }

    /** getModel */
    public M m_7200_() {
        return f_115290_;
    }

    /**
     * The stand-in entity keeps no walk animation or head turn, so the limbs rest and the head
     * looks straight ahead; age is the tick count plus the partial tick, pitch the entity's xRot.
     */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        f_115290_.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_ + partialTicks, 0.0F, entity.m_146909_());
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
