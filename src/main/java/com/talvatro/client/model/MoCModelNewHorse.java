/*
 * Defines a horse's placeholder mesh and poses it each frame. createBodyLayer declares named parts
 * with their boxes and pivots, and the constructor fetches the same names from the baked root.
 * m_6973_ rotates the head, swings the legs and switches the optional parts on or off from the
 * entity's flags. The part names are the contract between those two methods and the subclasses, so
 * renaming one side alone breaks the lookup. horn and mule_ears hang under head, so they turn with
 * it.
 */
package com.talvatro.client.model;

import com.talvatro.client.model.base.BaseModel;
import com.talvatro.entity.MoCHorseEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Placeholder geometry: the head, the legs, and the extras that the horse's flags show or hide.
 * MoCModelUndeadHorse and MoCModelUndeadPegasus are built from this same layer, so they find the
 * parts under the names used here.
 */
public class MoCModelNewHorse<T extends MoCHorseEntity> extends BaseModel<T> {
    /**
     * ClientModEvents registers createBodyLayer under this location, so whatever bakes this model
     * must ask for the same one.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("talvatro", "mo_horse"), "main");

    private final ModelPart head;
    private final ModelPart horn;
    private final ModelPart muleEars;
    private final ModelPart wings;
    private final ModelPart butterflyWings;
    private final ModelPart bags;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;

    public MoCModelNewHorse(ModelPart root) {
        super(root);
        this.head = root.m_171324_("head");
        // horn and mule_ears are looked up from head, not from root, because createBodyLayer adds
        // them as children of head.
        this.horn = this.head.m_171324_("horn");
        this.muleEars = this.head.m_171324_("mule_ears");
        this.wings = root.m_171324_("wings");
        this.butterflyWings = root.m_171324_("butterfly_wings");
        this.bags = root.m_171324_("bags");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-2.5F, -5.0F, -7.0F, 5.0F, 5.0F, 7.0F), PartPose.m_171419_(0.0F, 4.0F, -10.0F));
        head.m_171599_("horn", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171481_(-0.5F, -12.0F, -4.0F, 1.0F, 7.0F, 1.0F), PartPose.f_171404_);
        head.m_171599_("mule_ears", CubeListBuilder.m_171558_().m_171514_(28, 0).m_171481_(-2.5F, -9.0F, -1.0F, 2.0F, 4.0F, 1.0F).m_171481_(0.5F, -9.0F, -1.0F, 2.0F, 4.0F, 1.0F), PartPose.f_171404_);
        // The two boxes of each wing part mirror each other about x: one spans -17 to -5 and the
        // other 5 to 17, leaving a ten-unit gap over the body. The butterfly boxes likewise span
        // -15 to -5 and 5 to 15.
        root.m_171599_("wings", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171481_(-17.0F, 0.0F, -4.0F, 12.0F, 1.0F, 10.0F).m_171481_(5.0F, 0.0F, -4.0F, 12.0F, 1.0F, 10.0F), PartPose.m_171419_(0.0F, 3.0F, -2.0F));
        root.m_171599_("butterfly_wings", CubeListBuilder.m_171558_().m_171514_(0, 44).m_171481_(-15.0F, -10.0F, 0.0F, 10.0F, 12.0F, 0.0F).m_171481_(5.0F, -10.0F, 0.0F, 10.0F, 12.0F, 0.0F), PartPose.m_171419_(0.0F, 3.0F, -2.0F));
        root.m_171599_("bags", CubeListBuilder.m_171558_().m_171514_(44, 0).m_171481_(-6.0F, 0.0F, -3.0F, 2.0F, 6.0F, 6.0F).m_171481_(4.0F, 0.0F, -3.0F, 2.0F, 6.0F, 6.0F), PartPose.m_171419_(0.0F, 5.0F, 6.0F));
        // All four legs share one box and the texture offset (0, 16); only the pivot differs, x ±3
        // for the sides and z 9 behind or -7 in front. A pivot at y 13 plus the 11-unit-tall box
        // puts the feet at y 24.
        root.m_171599_("right_hind_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 11.0F, 3.0F), PartPose.m_171419_(-3.0F, 13.0F, 9.0F));
        root.m_171599_("left_hind_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 11.0F, 3.0F), PartPose.m_171419_(3.0F, 13.0F, 9.0F));
        root.m_171599_("right_front_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 11.0F, 3.0F), PartPose.m_171419_(-3.0F, 13.0F, -7.0F));
        root.m_171599_("left_front_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 11.0F, 3.0F), PartPose.m_171419_(3.0F, 13.0F, -7.0F));
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104204_ = getHeadYRot(netHeadYaw);
        this.head.f_104203_ = getHeadXRot(headPitch);
        // Diagonal legs swing together, opposite to the other pair, by at most 1.4 radians at
        // full walking speed.
        float swing = getLimbSwing((float) Math.cos(limbSwing * 0.6662F) * 1.4F, limbSwingAmount);
        // Worked numbers: at limbSwing 0 the cosine is 1, giving 1.4 before getLimbSwing applies
        // limbSwingAmount. Near limbSwing 4.72 (π / 0.6662) the cosine is -1, so the two pairs
        // have traded sides.
        this.rightHindLeg.f_104203_ = swing;
        this.leftFrontLeg.f_104203_ = swing;
        this.leftHindLeg.f_104203_ = -swing;
        this.rightFrontLeg.f_104203_ = -swing;
        // Each flag is written on every call, false as well as true, so no part keeps a visibility
        // set for an earlier entity.
        this.horn.f_104207_ = entity.hasUnicorn();
        this.muleEars.f_104207_ = entity.hasMuleEars();
        // Wings go through showsWings so a subclass can decide them without repeating the rest of
        // the pose.
        this.wings.f_104207_ = showsWings(entity);
        this.butterflyWings.f_104207_ = entity.hasButterflyWings();
        this.bags.f_104207_ = entity.hasBags();
    }

    /**
     * Feathered wings follow the pegasus flag; MoCModelUndeadPegasus overrides this.
     */
    protected boolean showsWings(T entity) {
        return entity.isPegasus();
    }
}
