/*
 * Draws snakes with a SnakeModel baked from SNAKE_LAYER and a 0.3 shadow radius, picking one of
 * eight textures for each entity from its snake type string.
 */
package com.talvatro.client.renderer;

import com.talvatro.client.model.SnakeModel;
import com.talvatro.entity.SnakeEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SnakeRenderer extends MobRenderer<SnakeEntity, SnakeModel<SnakeEntity>> {
    
    /**
     * Slots 0 to 7 hold snake1 to snake8, so a type's number minus one is its slot.
     */
    private static final ResourceLocation[] SNAKE_TEXTURES = {
        new ResourceLocation("talvatro:textures/entity/snake/snake1.png"),
        new ResourceLocation("talvatro:textures/entity/snake/snake2.png"),
        new ResourceLocation("talvatro:textures/entity/snake/snake3.png"),
        new ResourceLocation("talvatro:textures/entity/snake/snake4.png"),
        new ResourceLocation("talvatro:textures/entity/snake/snake5.png"),
        new ResourceLocation("talvatro:textures/entity/snake/snake6.png"),
        new ResourceLocation("talvatro:textures/entity/snake/snake7.png"),
        new ResourceLocation("talvatro:textures/entity/snake/snake8.png")
    };

    /**
     * The name talvatro:snake/main must match the layer the snake model is registered under.
     */
    public static final ModelLayerLocation SNAKE_LAYER = new ModelLayerLocation(new ResourceLocation("talvatro", "snake"), "main");

    public SnakeRenderer(EntityRendererProvider.Context context) {
        super(context, new SnakeModel<>(context.m_174023_(SNAKE_LAYER)), 0.3F);
    }

    @Override
    public ResourceLocation m_5478_(SnakeEntity entity) {
        String type = entity.getSnakeType();
        int idx = 0;
        if (type != null && type.startsWith("snake")) {
            try {
                // Parses the text after "snake", subtracts one and clamps the result to 0..7:
                // snake3 gives 2, snake12 gives 11 and then 7, snake0 gives 0. A null type,
                // another prefix or a non-number such as "snakeX" keeps index 0.
                idx = Math.max(0, Math.min(7, Integer.parseInt(type.substring(5)) - 1));
            } catch (Exception ignored) {
                // Fall through to idx 0
            }
        }
        return SNAKE_TEXTURES[idx];
    }
}
