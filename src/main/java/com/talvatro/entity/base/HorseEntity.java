/*
 * Base class for horse-like mobs built directly on AbstractHorse, so it does not use the Tame and
 * OwnerUUID data kept by BreedableMoCEntity. It registers a goal list whose TemptGoal and m_6898_
 * both accept the same two items. Random wandering comes from two places with the same
 * horizontal-only target rule: m_8107_, when m_26571_ reports true, and HorseRandomMoveGoal. When
 * m_20160_ is false, m_7023_ rebuilds horizontal velocity from the last position change before
 * delegating. Several flag methods are overridden to return true unconditionally.
 */
package com.talvatro.entity.base;

import java.util.EnumSet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class HorseEntity extends AbstractHorse {
    protected HorseEntity(EntityType<? extends AbstractHorse> entityType, Level level) {
        super(entityType, level);
    }

    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.5D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        // The Ingredient names the same two items that m_6898_ checks, so changing one list
        // without the other splits tempting from feeding.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.25D, Ingredient.m_43929_(Items.f_42436_, Items.f_42677_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D, 0.001F));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        // Its start check uses the same 0.01 gate on m_188501_ as in AquaticEntity, but with no
        // m_20069_ condition.
        this.f_21345_.m_25352_(8, new HorseRandomMoveGoal(this));
    }

    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_ && this.m_6084_() && this.m_21573_().m_26571_() && !this.m_20160_()) {
            double randomX = this.m_217043_().m_188500_() - 0.5D;
            double randomZ = this.m_217043_().m_188500_() - 0.5D;
            // This skips draws where both offsets lie within 0.1 of zero. For example, 0.05 and
            // -0.08 send nothing, while 0.2 and 0.0 target 2 blocks along x at the current height.
            if (Math.abs(randomX) > 0.1D || Math.abs(randomZ) > 0.1D) {
                this.m_21573_().m_26519_(this.m_20185_() + randomX * 10.0D, this.m_20186_(), this.m_20189_() + randomZ * 10.0D, 1.0D);
            }
        }

    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from AbstractHorse.m_30627_() and sets f_22276_ 30, f_22279_ 0.3, f_22288_ 0.7
        // and f_22277_ 16.
        return AbstractHorse.m_30627_().m_22268_(Attributes.f_22276_, 30.0D).m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22288_, 0.7D).m_22268_(Attributes.f_22277_, 16.0D);
    }

    /**
     * When m_20160_ is false, horizontal velocity is rebuilt from the last position change, and
     * vertical is kept, before delegating.
     */
    public void m_7023_(Vec3 travelVector) {
        if (this.m_6084_()) {
            if (this.m_20160_()) {
                super.m_7023_(travelVector);
            } else {
                Vec3 deltaMovement = this.m_20184_();
                // The f_22279_ value becomes the new horizontal speed, so the entity keeps the
                // heading of its last step. For example, a step of dx 0.3 and dz 0.4 gives dist
                // 0.5 and a unit heading of (0.6, 0.8). With speed 0.3, that yields a velocity of
                // (0.18, y, 0.24).
                double speed = this.m_21133_(Attributes.f_22279_);
                double dx = this.m_20185_() - this.f_19854_;
                double dz = this.m_20189_() - this.f_19856_;
                double dist = Math.sqrt(dx * dx + dz * dz);
                // Below 0.001 the heading is not reliable and the division would blow up, so
                // horizontal velocity is scaled by 0.8 instead. For example, (0.5, y, 0.5) becomes
                // (0.4, y, 0.4).
                if (dist > 0.001D) {
                    dx /= dist;
                    dz /= dist;
                    this.m_20334_(dx * speed, deltaMovement.f_82480_, dz * speed);
                } else {
                    this.m_20334_(deltaMovement.f_82479_ * 0.8D, deltaMovement.f_82480_, deltaMovement.f_82481_ * 0.8D);
                }
                super.m_7023_(travelVector);
            }
        }

    }

    private static class HorseRandomMoveGoal extends Goal {
        private final HorseEntity horse;
        private int timeToRecalcPath;
        private double speedModifier = 1.0D;

        public HorseRandomMoveGoal(HorseEntity horse) {
            this.horse = horse;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_8036_() {
            // The goal starts only when m_20160_ is false and m_188501_ returns below 0.01.
            return !this.horse.m_20160_() && this.horse.m_217043_().m_188501_() < 0.01F;
        }

        public void m_8056_() {
            // A 0 here means the first m_8037_ picks a target immediately.
            this.timeToRecalcPath = 0;
        }

        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                // The timer is reset before the offset check, so a skipped round still waits for
                // the next interval.
                this.timeToRecalcPath = m_183277_(10);
                double randomX = this.horse.m_217043_().m_188500_() - 0.5D;
                double randomZ = this.horse.m_217043_().m_188500_() - 0.5D;
                if (Math.abs(randomX) > 0.1D || Math.abs(randomZ) > 0.1D) {
                    this.horse.m_21573_().m_26519_(this.horse.m_20185_() + randomX * 10.0D, this.horse.m_20186_(), this.horse.m_20189_() + randomZ * 10.0D, this.speedModifier);
                }
            }

        }
    }

    public boolean m_6107_() {
        // This adds m_20160_ as a second way for the method to return true, on top of the parent
        // result.
        return super.m_6107_() || this.m_20160_();
    }

    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42436_) || stack.m_150930_(Items.f_42677_);
    }

    public boolean m_7132_() {
        return true;
    }

    public boolean m_6741_() {
        return true;
    }

    public boolean m_30614_() {
        return true;
    }
}
