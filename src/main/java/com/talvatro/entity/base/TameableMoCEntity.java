/*
 * Base for tameable animals: it adds sit, follow-owner, stroll and look goals, defines base
 * attribute values and handles taming by hand. When an untamed animal is used with a stack that
 * the subclass's isTamingItem accepts, one item is used up, and on the side where f_46443_ is
 * false the player becomes owner if m_188503_(3) returns 0. Any other interaction is passed to the
 * parent.
 */
package com.talvatro.entity.base;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class TameableMoCEntity extends TamableAnimal {
    protected TameableMoCEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }
    
    public boolean m_21827_() {
        return this.m_21825_();
    }
    
    /**
     * Passes the same flag to the parent's m_21839_ and to m_21837_, so both are set in one call.
     */
    public void m_21839_(boolean sitting) {
        super.m_21839_(sitting);
        this.m_21837_(sitting);
    }
    
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (!this.m_21824_() && isTamingItem(itemstack)) {
            if (!player.m_9236_().f_46443_) {
                // On a roll of 0, the player is made owner, the path is stopped through m_26573_
                // and m_6710_ is cleared before event byte 7 is sent. Any other roll sends byte 6.
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.m_9236_().m_7605_(this, (byte) 7);
                } else {
                    this.m_9236_().m_7605_(this, (byte) 6);
                }
            }
            // This runs on both sides and whether or not taming succeeded, so each attempt uses up
            // one item unless f_35937_ is set.
            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
            return InteractionResult.m_19078_(player.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }
    
    protected abstract boolean isTamingItem(ItemStack stack);
}
