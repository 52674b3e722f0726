// Stand-in for Minecraft's PoseStack: the current pose, tracking only its scale.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private Pose pose = new Pose(1.0F, 1.0F, 1.0F);

    /** scale: multiplies the current pose's scale. */
    public void m_85841_(float x, float y, float z) {
        pose = new Pose(pose.scaleX * x, pose.scaleY * y, pose.scaleZ * z);
    }

    /** last */
    public Pose m_85850_() {
        return pose;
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
