// Stand-in for GeckoLib's AnimationController: a named handler choosing the animation to play.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentRawAnimation;

    /** Nothing is blended here, so the transition time is not kept; the animatable reaches the handler through its state. */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    public void setAnimation(RawAnimation animation) {
        this.currentRawAnimation = animation;
    }

    /** Runs the handler once; its setAndContinue sets this controller's animation. */
    public PlayState handleAnimationState(AnimationState<T> state) {
        state.withController(this);
        return stateHandler.handle(state);
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
