// Stand-in for Minecraft's PoseStack: a stack of poses that track only their scale.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(1.0F, 1.0F, 1.0F));
    }

    /** scale: multiplies the current pose's scale. */
    public void m_85841_(float x, float y, float z) {
        Pose last = poses.pop();
        poses.push(new Pose(last.scaleX * x, last.scaleY * y, last.scaleZ * z));
    }

    /** pushPose */
    public void m_85836_() {
        poses.push(poses.peek());
    }

    /** popPose */
    public void m_85849_() {
        poses.pop();
    }

    /** last */
    public Pose m_85850_() {
        return poses.peek();
    }

    public static final class Pose {
        public final float scaleX, scaleY, scaleZ;

        Pose(float scaleX, float scaleY, float scaleZ) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.scaleZ = scaleZ;
        }
    }
}
