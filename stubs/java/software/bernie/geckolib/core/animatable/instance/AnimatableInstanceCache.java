// Stand-in for GeckoLib's AnimatableInstanceCache: one animatable's controllers, as the instanced cache keeps them.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private AnimatableManager<?> manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    /**
     * Built on first use, not in the constructor: the cache is made in the animatable's field
     * initialiser, before registerControllers can safely run. The id is ignored, as one cache
     * serves one entity.
     */
    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        if (manager == null) {
            manager = new AnimatableManager<>(animatable);
        }
        return (AnimatableManager<T>) manager;
    }
}
