// Stand-in for GeckoLib's Animation: only its loop types, which the mod names.
package software.bernie.geckolib.core.animation;

public final class Animation {
    private Animation() {
    }

    public enum LoopType {
        LOOP, PLAY_ONCE, HOLD_ON_LAST_FRAME
    }
}
