package com.talvatro.client.model;

import com.talvatro.client.model.base.BaseModel;
import com.talvatro.entity.SnakeEntity;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Placeholder geometry. Every pose comes from the animation values SnakeEntity computes each tick,
 * so the model keeps no state of its own.
 */
public class SnakeModel<T extends SnakeEntity> extends BaseModel<T> {
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart tongue;
    private final ModelPart body;
    private final ModelPart rattle;

    public SnakeModel(ModelPart root) {
        super(root);
        this.head = root.m_171324_("head");
        this.jaw = this.head.m_171324_("jaw");
        this.tongue = this.head.m_171324_("tongue");
        this.body = root.m_171324_("body");
        this.rattle = this.body.m_171324_("rattle");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-1.5F, -1.0F, -4.0F, 3.0F, 1.0F, 4.0F), PartPose.m_171419_(0.0F, 22.0F, -8.0F));
        head.m_171599_("jaw", CubeListBuilder.m_171558_().m_171514_(0, 5).m_171481_(-1.5F, 0.0F, -4.0F, 3.0F, 1.0F, 4.0F), PartPose.f_171404_);
        head.m_171599_("tongue", CubeListBuilder.m_171558_().m_171514_(14, 0).m_171481_(-0.5F, 0.0F, -7.0F, 1.0F, 0.0F, 3.0F), PartPose.f_171404_);
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 16.0F), PartPose.m_171419_(0.0F, 23.0F, -8.0F));
        body.m_171599_("rattle", CubeListBuilder.m_171558_().m_171514_(20, 0).m_171481_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 2.0F), PartPose.m_171419_(0.0F, 0.0F, 16.0F));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104204_ = getHeadYRot(netHeadYaw);
        this.head.f_104203_ = getHeadXRot(headPitch);
        // fMouth is 0.3 while the snake warns and 0 otherwise, so the jaw drops about 17 degrees.
        this.jaw.f_104203_ = entity.getfMouth();
        // fTongue is a wave between -5 and 5; the tongue flicks out on its positive half.
        this.tongue.f_104207_ = entity.getfTongue() > 0.0F;
        // fRattle is non-zero only for the rattlesnake, so the rattle of other types stays still.
        this.rattle.f_104204_ = entity.getfRattle() * 0.5F;
        this.body.f_104204_ = entity.getBodyswing();
    }
}
