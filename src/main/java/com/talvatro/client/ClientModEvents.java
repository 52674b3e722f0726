package com.talvatro.client;

import com.talvatro.client.model.MoCModelNewHorse;
import com.talvatro.client.model.PoodleModel;
import com.talvatro.client.model.SnakeModel;
import com.talvatro.client.render.MoCHorseRenderer;
import com.talvatro.client.renderer.PoodleRenderer;
import com.talvatro.client.renderer.SnakeRenderer;
import com.talvatro.init.ModEntities;

import java.util.List;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Client only, on the mod bus. The game's client fails on an entity type with no renderer, so
 * every type in ModEntities gets one here.
 */
@Mod.EventBusSubscriber(modid = "talvatro", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    /**
     * The locations must be the ones the renderers bake: PoodleRenderer builds talvatro:poodle/main
     * itself.
     */
    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(new ModelLayerLocation(new ResourceLocation("talvatro", "poodle"), "main"), PoodleModel::createBodyLayer);
        event.registerLayerDefinition(SnakeRenderer.SNAKE_LAYER, SnakeModel::createBodyLayer);
        event.registerLayerDefinition(MoCModelNewHorse.LAYER_LOCATION, MoCModelNewHorse::createBodyLayer);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.MO_HORSE.get(), MoCHorseRenderer::new);
        event.registerEntityRenderer(ModEntities.SNAKE.get(), SnakeRenderer::new);
        event.registerEntityRenderer(ModEntities.POODLE.get(), PoodleRenderer::new);
        registerGeo(event, ModEntities.BUFFALO.get(), "buffalo");
        registerGeo(event, ModEntities.BALD_EAGLE.get(), "bald_eagle");
        registerGeo(event, ModEntities.RIVER_DOLPHIN.get(), "river_dolphin");
        registerGeo(event, ModEntities.SEA_BUTTERFLY.get(), "sea_butterfly");
        registerGeo(event, ModEntities.SEA_SLUG.get(), "sea_slug");
        registerGeo(event, ModEntities.SEAL.get(), "seal");
        event.registerEntityRenderer(ModEntities.CHEWED_TENNIS_BALL.get(), ThrownItemRenderer::new);
        // These have neither a model nor GeckoLib files yet, so they are registered but draw
        // nothing.
        for (EntityType<?> type : List.<EntityType<?>>of(ModEntities.GOLDEN_RETRIEVER.get(), ModEntities.MANED_WOLF.get(),
                ModEntities.HIPPOGRIFF.get(), ModEntities.KELPIE_HORSE.get(), ModEntities.SLEIPNIR_HORSE.get())) {
            event.registerEntityRenderer(type, NoopRenderer::new);
        }
    }

    /**
     * The name picks the files geo/entity/<name>.geo.json and animations/entity/<name>.animation.json
     * under assets/talvatro; the renderer fails when either is missing.
     */
    private static <T extends Entity & GeoAnimatable> void registerGeo(EntityRenderersEvent.RegisterRenderers event, EntityType<T> type, String name) {
        event.registerEntityRenderer(type, context -> new GeoEntityRenderer<>(context, new DefaultedEntityGeoModel<>(new ResourceLocation("talvatro", name))));
    }
}
