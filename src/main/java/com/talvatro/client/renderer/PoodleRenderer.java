/*
 * Draws poodles with a PoodleModel built from the talvatro:poodle/main layer, a 0.5 shadow radius
 * and the single texture textures/entity/poodle.png in the talvatro namespace.
 */
package com.talvatro.client.renderer;

import com.talvatro.client.model.PoodleModel;
import com.talvatro.entity.PoodleEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PoodleRenderer extends MobRenderer<PoodleEntity, PoodleModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("talvatro", "textures/entity/poodle.png");

    public PoodleRenderer(EntityRendererProvider.Context context) {
        // The layer talvatro:poodle/main built here must match the name the poodle model layer
        // is registered under.
        super(context, new PoodleModel(context.m_174023_(new ModelLayerLocation(new ResourceLocation("talvatro", "poodle"), "main"))), 0.5F);
    }

    /**
     * Every poodle gets the same texture because the entity argument is never read, unlike the
     * per-entity choice in SnakeRenderer.
     */
    @Override
    public ResourceLocation m_5478_(PoodleEntity entity) {
        return TEXTURE;
    }
}
