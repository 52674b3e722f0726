/*
 * Checks the client side of the mod as TestHost builds it: which renderer class each entity type
 * gets, the texture each renderer reports, which model the horse renderer uses, and the state the
 * model parts hold after a render. Every helper goes through renderer, which looks the entity's
 * type up in TestHost.mod().renderers(). The texture, render and model helpers build on it, and
 * part chains render, model and a walk down the part tree. Tests render an entity before calling
 * model on it, so the model they read has just drawn that entity. The animation helper reads
 * GeckoLib controller state the same way, after a render.
 */
package com.talvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;
import com.talvatro.client.model.MoCModelNewHorse;
import com.talvatro.client.model.MoCModelUndeadPegasus;
import com.talvatro.client.render.MoCHorseRenderer;
import com.talvatro.client.renderer.PoodleRenderer;
import com.talvatro.client.renderer.SnakeRenderer;
import com.talvatro.entity.BuffaloEntity;
import com.talvatro.entity.MoCHorseEntity;
import com.talvatro.entity.PoodleEntity;
import com.talvatro.entity.SnakeEntity;
import com.talvatro.init.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * The client as the loader builds it: one renderer per type, texture and model choice, and the models' poses.
 */
class ClientTest {
    /**
     * The map holds renderers of unknown entity type, so the cast lets m_5478_ and m_7392_ take T.
     * A type with no entry yields null, and callers then fail with a NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Entity> EntityRenderer<T> renderer(T entity) {
        return (EntityRenderer<T>) TestHost.mod().renderers().get(entity.m_6095_());
    }

    private static String texture(Entity entity) {
        // Compared in the tests as its string form, e.g. talvatro:textures/entity/poodle.png.
        return renderer(entity).m_5478_(entity).toString();
    }

    private static PoseStack render(Entity entity) {
        // A fresh PoseStack per call, so the caller can read the scale this one render left on it
        // (see the 1.0 and 0.5 checks).
        PoseStack pose = new PoseStack();
        // Zero floats, null for the fourth argument and 0 for the last; only the pose is inspected
        // afterwards.
        renderer(entity).m_7392_(entity, 0.0F, 0.0F, pose, null, 0);
        return pose;
    }

    private static HierarchicalModel<?> model(Entity entity) {
        // Both casts assume a LivingEntityRenderer whose model is a HierarchicalModel. Any other
        // renderer class, such as NoopRenderer, throws ClassCastException here.
        return (HierarchicalModel<?>) ((LivingEntityRenderer<?, ?>) renderer(entity)).m_7200_();
    }

    /** Renders the entity, then finds the part by its path, e.g. "head/horn". */
    private static ModelPart part(Entity entity, String path) {
        // Rendering first lets the part state reflect this entity rather than whichever entity the
        // shared renderer drew last.
        render(entity);
        ModelPart part = model(entity).m_142109_();
        // Each slash-separated name descends one child: "head/horn" goes root, then head, then
        // horn.
        for (String name : path.split("/")) {
            part = part.m_171324_(name);
        }
        return part;
    }

    private static MoCHorseEntity horse(ServerLevel level) {
        // Every horse in a test spawns at 0, 64, 0; the tests only read flags and renderer output,
        // so the overlap does not matter.
        return TestHost.spawn(level, ModEntities.MO_HORSE.get(), 0, 64, 0);
    }

    @Test
    void loaderBuildsARendererForEveryType() {
        Map<EntityType<?>, EntityRenderer<?>> renderers = TestHost.mod().renderers();
        Map<Class<?>, Set<String>> byRenderer = new HashMap<>();
        // Groups each registered type's id path under its renderer's class, so a single map
        // comparison covers every type. A type missing from the renderer map throws at getClass.
        ModEntities.ENTITIES.getEntries().forEach(type -> byRenderer.computeIfAbsent(renderers.get(type.get()).getClass(), c -> new HashSet<>()).add(type.getId().m_135815_()));
        // Exact equality: any new type, or a type moved to another renderer, fails. The six
        // GeckoLib types share GeoEntityRenderer, and five types get NoopRenderer.
        assertEquals(Map.of(MoCHorseRenderer.class, Set.of("mo_horse"), SnakeRenderer.class, Set.of("snake"), PoodleRenderer.class, Set.of("poodle"),
                GeoEntityRenderer.class, Set.of("buffalo", "bald_eagle", "river_dolphin", "sea_butterfly", "sea_slug", "seal"),
                ThrownItemRenderer.class, Set.of("chewed_tennis_ball"),
                NoopRenderer.class, Set.of("golden_retriever", "maned_wolf", "hippogriff", "kelpie_horse", "sleipnir_horse")), byRenderer);
    }

    @Test
    void horseRendererPicksTextureModelAndScale() {
        ServerLevel level = TestHost.level();
        MoCHorseEntity zebra = horse(level);
        zebra.setZebra(true);
        zebra.setGoldArmor(true);
        // Flags combine in the file name: zebra plus gold armour gives horsezebragold, and the
        // spotted horse gains the gold suffix once its armour flag is set.
        assertEquals("talvatro:textures/entity/horse/horsezebragold.png", texture(zebra));
        MoCHorseEntity spotted = horse(level);
        spotted.setSpotted(true);
        assertEquals("talvatro:textures/entity/horse/horsespotted.png", texture(spotted));
        spotted.setGoldArmor(true);
        assertEquals("talvatro:textures/entity/horse/horsespottedgold.png", texture(spotted));

        MoCHorseEntity undead = horse(level);
        undead.setUndead(true);
        undead.setPegasus(true);
        // With f_19797_ at 80, the expected undead pegasus texture name ends in frame 04.
        undead.f_19797_ = 80;
        assertEquals("talvatro:textures/entity/horse/horseundeadpegasus04.png", texture(undead));
        render(undead);
        assertSame(MoCModelUndeadPegasus.class, model(undead).getClass());
        // An adult horse renders at scale 1.0; the baby below gets 0.5 on all three axes.
        assertEquals(1.0F, render(zebra).m_85850_().scaleY);
        assertSame(MoCModelNewHorse.class, model(zebra).getClass());

        MoCHorseEntity fairy = horse(level);
        fairy.setFairy(true);
        fairy.setFairyColor(MoCHorseEntity.FairyColor.PINK);
        assertEquals("talvatro:textures/entity/horse/horsefairypink.png", texture(fairy));

        MoCHorseEntity baby = horse(level);
        baby.m_6863_(true);
        PoseStack.Pose pose = render(baby).m_85850_();
        assertEquals(0.5F, pose.scaleX);
        assertEquals(0.5F, pose.scaleY);
        assertEquals(0.5F, pose.scaleZ);
    }

    @Test
    void horseModelShowsThePartsItsFlagsCallFor() {
        ServerLevel level = TestHost.level();
        MoCHorseEntity unicorn = horse(level), plain = horse(level), mule = horse(level), fairy = horse(level), pegasus = horse(level);
        unicorn.setHasUnicorn(true);
        mule.setMule(true);
        fairy.setFairy(true);
        pegasus.setPegasus(true);
        pegasus.setHasBags(true);
        // One tick runs after all flags are set and before any part is read.
        TestHost.tick(level, 1);
        assertTrue(part(unicorn, "head/horn").f_104207_);
        assertFalse(part(unicorn, "wings").f_104207_);
        // The plain horse has none of the five flags, so each part's f_104207_ must be false; the
        // name is passed as the failure message.
        for (String name : new String[] {"head/horn", "head/mule_ears", "wings", "butterfly_wings", "bags"}) {
            assertFalse(part(plain, name).f_104207_, name);
        }
        assertTrue(part(mule, "head/mule_ears").f_104207_);
        assertTrue(part(fairy, "butterfly_wings").f_104207_);
        assertFalse(part(fairy, "wings").f_104207_);
        assertTrue(part(pegasus, "wings").f_104207_);
        assertTrue(part(pegasus, "bags").f_104207_);

        MoCHorseEntity undead = horse(level);
        undead.setUndead(true);
        undead.setPegasus(true);
        render(undead);
        @SuppressWarnings("unchecked")
        MoCModelNewHorse<MoCHorseEntity> undeadPegasusModel = (MoCModelNewHorse<MoCHorseEntity>) model(undead);
        // The model is fed the plain horse, which has no pegasus or undead flag. The wings part
        // still reads true afterwards, so this model class does not take that flag from the horse
        // passed in.
        undeadPegasusModel.m_6973_(plain, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        assertTrue(undeadPegasusModel.m_142109_().m_171324_("wings").f_104207_);
    }

    @Test
    void snakeRendererPicksTheTextureOfItsType() {
        SnakeEntity snake = TestHost.spawn(TestHost.level(), ModEntities.SNAKE.get(), 0, 64, 0);
        // Pairs of set type and expected texture. A number above the last texture clamps to
        // snake8, while a name that is not snake plus a number, or snake0, falls back to snake1.
        String[][] cases = {{"snake3", "snake3"}, {"python", "snake1"}, {"snake12", "snake8"}, {"snake0", "snake1"}, {"snakeX", "snake1"}};
        for (String[] c : cases) {
            snake.setSnakeType(c[0]);
            assertEquals("talvatro:textures/entity/snake/" + c[1] + ".png", texture(snake), c[0]);
        }
    }

    @Test
    void snakeModelFollowsTheSnakesAnimationValues() {
        ServerLevel level = TestHost.level();
        SnakeEntity snake = TestHost.spawn(level, ModEntities.SNAKE.get(), 0, 64, 0);
        snake.setSnakeType("snake7");
        snake.setWarning(true);
        TestHost.tick(level, 1);
        // After one tick as a warning snake7: jaw f_104203_ 0.3, tongue flag on, rattle f_104204_
        // sin(0.5)*0.5 ≈ 0.2397, and body sin(0.1)*0.5 ≈ 0.0499.
        assertEquals(0.3F, part(snake, "head/jaw").f_104203_, 1e-6);
        assertTrue(part(snake, "head/tongue").f_104207_);
        assertEquals(Math.sin(0.5) * 0.5, part(snake, "body/rattle").f_104204_, 1e-6);
        assertEquals(Math.sin(0.1) * 0.5, part(snake, "body").f_104204_, 1e-6);

        snake.setWarning(false);
        snake.setSnakeType("snake1");
        // Nineteen more ticks with warning off and type snake1 bring jaw and rattle back to
        // exactly 0 and the tongue flag off.
        TestHost.tick(level, 19);
        assertEquals(0.0F, part(snake, "head/jaw").f_104203_);
        assertFalse(part(snake, "head/tongue").f_104207_);
        assertEquals(0.0F, part(snake, "body/rattle").f_104204_);
    }

    @Test
    void poodleHasOneTextureAndLooksWhereItsPitchPoints() {
        ServerLevel level = TestHost.level();
        PoodleEntity adult = TestHost.spawn(level, ModEntities.POODLE.get(), 0, 64, 0);
        PoodleEntity pup = TestHost.spawn(level, ModEntities.POODLE.get(), 2, 64, 0);
        pup.m_6863_(true);
        assertEquals("talvatro:textures/entity/poodle.png", texture(adult));
        // The pup flag does not change the texture.
        assertEquals(texture(adult), texture(pup));
        adult.m_146926_(30.0F);
        // A value of 30 set by m_146926_ shows up on the head's f_104203_ as 30° in radians, about
        // 0.5236.
        assertEquals(Math.toRadians(30), part(adult, "head").f_104203_, 1e-5);
    }

    @Test
    void buffaloRendererRunsTheControllerWalkWhenMovedIdleWhenNot() throws IOException {
        ServerLevel level = TestHost.level();
        BuffaloEntity buffalo = TestHost.spawn(level, ModEntities.BUFFALO.get(), 0, 64, 0);
        buffalo.m_21557_(true);
        String declared;
        // The animation file is read from the test classpath; a missing resource leaves in null,
        // and readAllBytes then throws.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("assets/talvatro/animations/entity/buffalo.animation.json")) {
            declared = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        TestHost.tick(level, 1);
        // With no motion the controller settles on idle; after m_20334_ with 0.3 on its first
        // component and one tick, it is walk.
        assertEquals("animation.buffalo.idle", animation(buffalo));
        buffalo.m_20334_(0.3, 0.0, 0.0);
        TestHost.tick(level, 1);
        assertEquals("animation.buffalo.walk", animation(buffalo));
        // Both names the controller chose must appear quoted in the animation file, so the
        // renderer cannot play a name the file lacks.
        assertTrue(declared.contains("\"animation.buffalo.idle\"") && declared.contains("\"animation.buffalo.walk\""));
    }

    private static String animation(BuffaloEntity buffalo) {
        // Rendering drives the controller; the name is then read from the first stage of the
        // controller registered as "controller" under id 0.
        render(buffalo);
        return buffalo.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("controller")
                .getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }
}
