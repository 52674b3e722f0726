/*
 * Base class for breedable animals that register a fixed goal list and run their own random
 * wandering. m_7023_ delegates to the parent only while m_6109_ holds; otherwise it shrinks the
 * current velocity. m_8107_ gives m_21573_ a new random target whenever m_26571_ reports true.
 * Subclasses supply getTemptItems and createChild. The attribute builder adds f_22280_ on top of
 * the shared base.
 */
package com.talvatro.entity.base;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class FlyingEntity extends BreedableMoCEntity {
    protected FlyingEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.5D));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new BreedGoal(this, 1.0D));
        // Only the first Ingredient tempts, and TemptGoal's number 6 is skipped when the list is
        // empty.
        List<Ingredient> temptItems = this.getTemptItems();
        if (!temptItems.isEmpty()) {
            this.f_21345_.m_25352_(6, new TemptGoal(this, 1.25D, temptItems.get(0), false));
        }

        this.f_21345_.m_25352_(7, new FollowParentGoal(this, 1.25D));
        // HurtByTargetGoal goes into the separate f_21346_ selector, not f_21345_.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    public void m_7023_(Vec3 travelVector) {
        if (this.m_6109_()) {
            super.m_7023_(travelVector);
        } else {
            // Each such call scales every axis by 0.8 without delegating. For example, (1, 0.5,
            // -1) becomes (0.8, 0.4, -0.8), then (0.64, 0.32, -0.64).
            this.m_20334_(this.m_20184_().f_82479_ * 0.8D, this.m_20184_().f_82480_ * 0.8D, this.m_20184_().f_82481_ * 0.8D);
        }

    }

    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_ && this.m_6084_() && this.m_21573_().m_26571_() && !this.m_20160_()) {
            // Offsets are scaled by 10 on x and z and by 2 on y. Unlike HorseEntity, there is no
            // small-offset check, so any draw is sent.
            this.m_21573_().m_26519_(this.m_20185_() + (this.m_217043_().m_188500_() - 0.5D) * 10.0D, this.m_20186_() + (this.m_217043_().m_188500_() - 0.5D) * 2.0D, this.m_20189_() + (this.m_217043_().m_188500_() - 0.5D) * 10.0D, 1.0D);
        }

    }

    protected abstract List<Ingredient> getTemptItems();

    public boolean isFlying() {
        return !this.m_20096_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Repeats the base values for f_22276_, f_22279_ and f_22277_, and adds f_22281_ at 3.0
        // and f_22280_ at 0.6.
        return BreedableMoCEntity.createAttributes().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22277_, 16.0D).m_22268_(Attributes.f_22281_, 3.0D).m_22268_(Attributes.f_22280_, 0.6D);
    }
}
