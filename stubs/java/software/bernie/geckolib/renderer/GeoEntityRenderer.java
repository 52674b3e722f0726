// Stand-in for GeckoLib's GeoEntityRenderer: runs the entity's animation controllers on each render; no drawing.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    /** Horizontal distance per tick above which the entity counts as moving. */
    private static final double MOTION_THRESHOLD = 0.015;
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
        // A defaulted model's files do not depend on the entity, so a missing one fails here
        // rather than at the first render.
        if (model instanceof DefaultedEntityGeoModel<T> defaulted) {
            requireResource(defaulted.getModelResource(null));
            requireResource(defaulted.getAnimationResource(null));
        }
    }

    private static void requireResource(ResourceLocation location) {
        String file = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        if (GeoEntityRenderer.class.getClassLoader().getResource(file) == null) {
            throw new IllegalStateException("Missing GeckoLib resource " + file);
        }
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return model.getTextureResource(entity);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        double dx = entity.m_20185_() - entity.f_19854_;
        double dz = entity.m_20189_() - entity.f_19856_;
        // GeckoLib judges movement by the limb swing amount lying outside ±0.15; this stub
        // compares dx² + dz² with the threshold squared instead, so dx = dz = 0.01 gives 0.0002,
        // under 0.000225, and counts as not moving.
        boolean moving = dx * dx + dz * dz > MOTION_THRESHOLD * MOTION_THRESHOLD;
        for (AnimationController<T> controller : entity.getAnimatableInstanceCache().<T>getManagerForId(0).getAnimationControllers().values()) {
            controller.handleAnimationState(new AnimationState<>(entity, 0.0F, 0.0F, partialTicks, moving));
        }
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
