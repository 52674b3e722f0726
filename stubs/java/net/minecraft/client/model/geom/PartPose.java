// Stand-in for Minecraft's PartPose: a part's offset from its parent, not kept, as nothing is drawn.
package net.minecraft.client.model.geom;

public final class PartPose {
    /** ZERO */
    public static final PartPose f_171404_ = new PartPose();

    private PartPose() {
    }

    /** offset */
    public static PartPose m_171419_(float x, float y, float z) {
        return new PartPose();
    }
}
