/*
 * Builds and poses the poodle's placeholder mesh. createBodyLayer declares a head and four legs by
 * name, the constructor fetches those names from the baked root, and m_6973_ turns the head and
 * swings the legs each frame. A part added to the layer also needs a field and a lookup here
 * before it can be moved.
 */
package com.talvatro.client.model;

import com.talvatro.client.model.base.BaseModel;
import com.talvatro.entity.PoodleEntity;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Placeholder geometry: only the head and the four legs, the parts m_6973_ moves.
 */
public class PoodleModel extends BaseModel<PoodleEntity> {
    private final ModelPart head;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;

    public PoodleModel(ModelPart root) {
        super(root);
        this.head = root.m_171324_("head");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // The head box runs from z -4 to 0 relative to its pivot at z -7, so it sits just in front
        // of the front legs at z -4.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-3.0F, -3.0F, -4.0F, 6.0F, 6.0F, 4.0F), PartPose.m_171419_(0.0F, 13.0F, -7.0F));
        // Legs pivot at y 16 and are 8 tall, reaching y 24. They share the texture offset (0, 18)
        // and differ only in pivot.
        root.m_171599_("right_hind_leg", CubeListBuilder.m_171558_().m_171514_(0, 18).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F), PartPose.m_171419_(-2.5F, 16.0F, 7.0F));
        root.m_171599_("left_hind_leg", CubeListBuilder.m_171558_().m_171514_(0, 18).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F), PartPose.m_171419_(2.5F, 16.0F, 7.0F));
        root.m_171599_("right_front_leg", CubeListBuilder.m_171558_().m_171514_(0, 18).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F), PartPose.m_171419_(-2.5F, 16.0F, -4.0F));
        root.m_171599_("left_front_leg", CubeListBuilder.m_171558_().m_171514_(0, 18).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F), PartPose.m_171419_(2.5F, 16.0F, -4.0F));
        // The texture is 64 by 32, half the height of the horse model's.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(PoodleEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104204_ = getHeadYRot(netHeadYaw);
        this.head.f_104203_ = getHeadXRot(headPitch);
        // Diagonal legs swing together, opposite to the other pair, by at most 1.4 radians at
        // full walking speed.
        float swing = getLimbSwing((float) Math.cos(limbSwing * 0.6662F) * 1.4F, limbSwingAmount);
        // Example: a swing of 0.7 sets the right hind and left front legs to 0.7 and the other two
        // to -0.7.
        this.rightHindLeg.f_104203_ = swing;
        this.leftFrontLeg.f_104203_ = swing;
        this.leftHindLeg.f_104203_ = -swing;
        this.rightFrontLeg.f_104203_ = -swing;
    }
}
