// Stand-in for GeckoLib's DefaultedEntityGeoModel: an entity's files at GeckoLib's default paths.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Fixes all three paths once from one location and ignores the animatable, as GeckoLib's defaulted
 * model does.
 */
public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation model;
    private final ResourceLocation texture;
    private final ResourceLocation animation;

    /** "ns:name" gives geo/entity/name.geo.json, textures/entity/name.png and animations/entity/name.animation.json in ns. */
    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) {
        String ns = assetSubpath.m_135827_();
        String path = assetSubpath.m_135815_();
        this.model = new ResourceLocation(ns, "geo/entity/" + path + ".geo.json");
        this.texture = new ResourceLocation(ns, "textures/entity/" + path + ".png");
        this.animation = new ResourceLocation(ns, "animations/entity/" + path + ".animation.json");
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animation;
    }
}
