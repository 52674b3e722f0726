// Stand-in for GeckoLib's RawAnimation: a list of animation names to play in turn.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Chains each then call onto one stage list, which getAnimationStages returns as is.
 */
public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        animationList.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return animationList;
    }

    public record Stage(String animationName, Animation.LoopType loopType) {
    }
}
