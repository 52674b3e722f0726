/*
 * Draws the horse entity by choosing both a texture and a model on each call from the entity's
 * flags. m_5478_ runs a fixed order of tests (undead, unicorn, pegasus, fairy, nightmare, ghost,
 * diamond, gold and metal armor, coat pattern, then coat color) and returns the first match from
 * HorseTextureManager. A horse with several flags therefore gets the texture of the earliest one.
 * m_7392_ assigns one of three prebuilt models to f_115290_, may halve the pose scale, and then
 * hands off to the superclass.
 */
package com.talvatro.client.render;

import com.talvatro.client.model.MoCModelNewHorse;
import com.talvatro.client.model.MoCModelUndeadHorse;
import com.talvatro.client.model.MoCModelUndeadPegasus;
import com.talvatro.entity.MoCHorseEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class MoCHorseRenderer extends MobRenderer<MoCHorseEntity, MoCModelNewHorse<MoCHorseEntity>> {

    /**
     * Frames advance at half the counter rate, so each frame is held for two counter units and the
     * 37-frame cycle repeats every 74 units.
     */
    private static final float ANIMATION_SPEED = 0.5F;
    /**
     * All three models are built from the same layer, MoCModelNewHorse.LAYER_LOCATION, and are
     * kept for the renderer's lifetime. m_7392_ chooses among them on every call, and the instance
     * handed to the superclass constructor is a separate fourth object.
     */
    private final MoCModelNewHorse<MoCHorseEntity> normalModel;
    private final MoCModelUndeadHorse undeadModel;
    private final MoCModelUndeadPegasus undeadPegasusModel;

    public MoCHorseRenderer(EntityRendererProvider.Context context) {
        super(context, new MoCModelNewHorse<>(context.m_174023_(MoCModelNewHorse.LAYER_LOCATION)), 0.75F);
        this.normalModel = new MoCModelNewHorse<>(context.m_174023_(MoCModelNewHorse.LAYER_LOCATION));
        this.undeadModel = new MoCModelUndeadHorse(context.m_174023_(MoCModelNewHorse.LAYER_LOCATION));
        this.undeadPegasusModel = new MoCModelUndeadPegasus(context.m_174023_(MoCModelNewHorse.LAYER_LOCATION));
    }

    @Override
    public ResourceLocation m_5478_(MoCHorseEntity entity) {
        if (entity.isUndead()) {
            // The modulo keeps the value from 0 up to but not including 37 for a non-negative
            // counter, matching the array length in HorseTextureManager; for example, a counter of
            // 80 gives 40.0 % 37 = 3.0.
            float frame = ((entity.f_19797_ * ANIMATION_SPEED) % 37);
            int frameIndex = Mth.m_14143_(frame);
            // Inside the undead branch pegasus is tested before unicorn, the reverse of the living
            // order below, so an undead horse with both flags uses the pegasus frames.
            if (entity.isPegasus())
                return HorseTextureManager.UNDEAD_PEGASUS_FRAMES[frameIndex];
            else if (entity.hasUnicorn())
                return HorseTextureManager.UNDEAD_UNICORN_FRAMES[frameIndex];
            else
                return HorseTextureManager.UNDEAD_FRAMES[frameIndex];
        } else if (entity.hasUnicorn()) {
            // Crystaline wins over skeleton when a unicorn has both flags.
            if (entity.isCrystaline())
                return HorseTextureManager.UNICORN_CRYSTALINE;
            else if (entity.isSkeleton())
                return HorseTextureManager.UNICORN_SKELETON;
            else
                return HorseTextureManager.UNICORN;
        } else if (entity.isPegasus())
            if (entity.isDarkPegasus())
                return HorseTextureManager.DARK_PEGASUS;
            else
                return HorseTextureManager.PEGASUS;
        else if (entity.isFairy()) {
            // Each listed fairy color maps to its matching texture, and any other enum value
            // returns FAIRY_HORSE_WHITE. A null color would throw NullPointerException, as any
            // switch on a null enum does.
            switch (entity.getFairyColor()) {
                case WHITE: {
                    return HorseTextureManager.FAIRY_HORSE_WHITE;
                }
                case WHITE_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_WHITE_CRYSTALINE;
                }
                case PINK: {
                    return HorseTextureManager.FAIRY_HORSE_PINK;
                }
                case PINK_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_PINK_CRYSTALINE;
                }
                case BLUE: {
                    return HorseTextureManager.FAIRY_HORSE_BLUE;
                }
                case BLUE_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_BLUE_CRYSTALINE;
                }
                case BLACK: {
                    return HorseTextureManager.FAIRY_HORSE_BLACK;
                }
                case BLACK_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_BLACK_CRYSTALINE;
                }
                case CYAN: {
                    return HorseTextureManager.FAIRY_HORSE_CYAN;
                }
                case CYAN_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_CYAN_CRYSTALINE;
                }
                case DARKBLUE: {
                    return HorseTextureManager.FAIRY_HORSE_DARKBLUE;
                }
                case DARKBLUE_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_DARKBLUE_CRYSTALINE;
                }
                case GREEN: {
                    return HorseTextureManager.FAIRY_HORSE_GREEN;
                }
                case GREEN_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_GREEN_CRYSTALINE;
                }
                case LIGHTGREEN: {
                    return HorseTextureManager.FAIRY_HORSE_LIGHTGREEN;
                }
                case LIGHTGREEN_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_LIGHTGREEN_CRYSTALINE;
                }
                case ORANGE: {
                    return HorseTextureManager.FAIRY_HORSE_ORANGE;
                }
                case ORANGE_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_ORANGE_CRYSTALINE;
                }
                case PURPLE: {
                    return HorseTextureManager.FAIRY_HORSE_PURPLE;
                }
                case PURPLE_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_PURPLE_CRYSTALINE;
                }
                case RED: {
                    return HorseTextureManager.FAIRY_HORSE_RED;
                }
                case RED_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_RED_CRYSTALINE;
                }
                case YELLOW: {
                    return HorseTextureManager.FAIRY_HORSE_YELLOW;
                }
                case YELLOW_CRYSTALINE: {
                    return HorseTextureManager.FAIRY_HORSE_YELLOW_CRYSTALINE;
                }
                default:
                    return HorseTextureManager.FAIRY_HORSE_WHITE;
            }
        } else if (entity.isNightmare())
            return HorseTextureManager.NIGHTMARE;
        else if (entity.isGhost())
            return HorseTextureManager.GHOST_HORSE;
        else if (entity.hasDiamondArmor()) {
            // Armor is tested diamond, then gold, then metal, so only the first of these flags
            // that is set counts. The diamond branch has no spotted case, so spotted horses there
            // get WHITE_DIAMOND.
            if (entity.isZebra())
                return HorseTextureManager.ZEBRA_DIAMOND;
            else if (entity.isZorse())
                return HorseTextureManager.ZORSE_DIAMOND;
            else
                return HorseTextureManager.WHITE_DIAMOND;
        } else if (entity.hasGoldArmor()) {
            if (entity.isZebra())
                return HorseTextureManager.ZEBRA_GOLD;
            else if (entity.isZorse())
                return HorseTextureManager.ZORSE_GOLD;
            else if (entity.isSpotted())
                return HorseTextureManager.SPOTTED_GOLD;
            else
                return HorseTextureManager.WHITE_GOLD;
        } else if (entity.hasMetalArmor()) {
            if (entity.isZebra())
                return HorseTextureManager.ZEBRA_METAL;
            else if (entity.isZorse())
                return HorseTextureManager.ZORSE_METAL;
            else if (entity.isSpotted())
                return HorseTextureManager.SPOTTED_METAL;
            else
                return HorseTextureManager.WHITE_METAL;
        } else if (entity.isZebra())
            return HorseTextureManager.ZEBRA;
        else if (entity.isZorse())
            return HorseTextureManager.ZORSE;
        else if (entity.isZonky())
            return HorseTextureManager.ZONKY;
        else if (entity.isSpotted())
            return HorseTextureManager.SPOTTED;
        else {
            // This switch is reached only when no earlier flag matched, and any color other than
            // the four listed returns WHITE.
            switch (entity.getHorseColor()) {
                case BUCKSKIN:
                    return HorseTextureManager.BUCKSKIN;
                case BLOOD_BAY:
                    return HorseTextureManager.BLOOD_BAY;
                case MAHOGANY:
                    return HorseTextureManager.MAHOGANY;
                case BLACK:
                    return HorseTextureManager.BLACK;
                default:
                    return HorseTextureManager.WHITE;
            }
        }
    }

    @Override
    public void m_7392_(MoCHorseEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The model choice mirrors the undead texture branch: undead pegasi get
        // undeadPegasusModel, other undead horses (unicorns included) get undeadModel, and every
        // living horse gets normalModel. This runs before the super call on every call, so the
        // model matches the texture chosen for the same entity.
        if (entity.isUndead())
            if (entity.isPegasus())
                this.f_115290_ = this.undeadPegasusModel;
            else
                this.f_115290_ = this.undeadModel;
        else
            this.f_115290_ = this.normalModel;
        // When m_6162_ is true, the pose stack is scaled by 0.5 on all three axes before the
        // superclass draws, so the whole horse appears at half size.
        if (entity.m_6162_()) {
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        }
        // Delegating last means both the model swap and the scale are in place when the superclass
        // renders.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
