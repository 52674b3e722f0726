/*
 * Gives land animals a shared set of goals, a movement override and base attribute values. Goal
 * setup adds float, panic, breed, tempt, follow-parent, stroll, look and wander goals at
 * priorities 0 to 8, and the tempt goal is added only when the subclass offers tempt items.
 * Movement takes one of two damped branches, chosen by m_20069_ and then m_20077_, or else uses
 * the parent's movement. Both m_8107_ and the nested RandomMoveGoal send the navigator to x and z
 * offset by ten times a random draw minus 0.5.
 */
package com.talvatro.entity.base;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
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
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LandEntity extends BreedableMoCEntity {
    protected LandEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The parent's goals are added first, but each goal here has its own priority number, so
     * precedence depends on those numbers and not on call order.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LandPanicGoal(this, 1.5D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        
        // Only the first ingredient reaches the TemptGoal and any others are ignored. An empty
        // list adds no tempt goal, which leaves priority 3 unused.
        List<Ingredient> temptItems = getTemptItems();
        if (!temptItems.isEmpty()) {
            this.f_21345_.m_25352_(3, new TemptGoal(this, 1.25D, temptItems.get(0), false));
        }
        
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D, 0.001F));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new RandomMoveGoal(this));
    }
    
    @Override
    protected abstract List<Ingredient> getTemptItems();

    /**
     * When m_6084_ is false nothing moves. In each special branch the travel vector is applied
     * with factor 0.02, the entity moves by its current m_20184_ vector, and that vector is then
     * scaled down.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_6084_()) {
            if (this.m_20069_()) {
                this.m_19920_(0.02F, travelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                // With no new input, a value of 1.0 drops to 0.8 and then 0.64 over two calls
                // here; the next branch would take it to 0.5 and then 0.25.
                this.m_20256_(this.m_20184_().m_82490_(0.8F));
            } else if (this.m_20077_()) {
                this.m_19920_(0.02F, travelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.5D));
            } else {
                super.m_7023_(travelVector);
            }
        }
    }
    
    @Override
    public void m_8107_() {
        super.m_8107_();
        
        // Random movement for land entities
        if (!this.m_9236_().f_46443_ && this.m_6084_() && !this.m_20160_()) {
            if (this.m_21573_().m_26571_()) {
                // Pick a new nearby destination once the current path is done
                double randomX = this.m_217043_().m_188500_() - 0.5D;
                double randomZ = this.m_217043_().m_188500_() - 0.5D;
                
                // Only move if there's a significant offset
                if (Math.abs(randomX) > 0.1D || Math.abs(randomZ) > 0.1D) {
                    this.m_21573_().m_26519_(
                        this.m_20185_() + randomX * 10.0D,
                        this.m_20186_(),
                        this.m_20189_() + randomZ * 10.0D,
                        1.0D
                    );
                }
            }
        }
    }
    
    private static class LandPanicGoal extends PanicGoal {
        private final LandEntity entity;
        private int panicTicks;
        
        public LandPanicGoal(LandEntity entity, double speed) {
            super(entity, speed);
            this.entity = entity;
        }
        
        /**
         * Returns false unless m_6060_ or m_203117_ is true or m_21188_ is non-null. A position
         * found by m_198172_ within range 5 becomes the target; if none is found, the parent's
         * m_25702_ decides.
         */
        @Override
        public boolean m_8036_() {
            if (!this.f_25684_.m_6060_() && !this.f_25684_.m_203117_() && this.f_25684_.m_21188_() == null) {
                return false;
            } else {
                BlockPos blockpos = this.m_198172_(this.f_25684_.m_9236_(), this.f_25684_, 5);
                if (blockpos != null) {
                    this.f_25686_ = blockpos.m_123341_();
                    this.f_25687_ = blockpos.m_123342_();
                    this.f_25688_ = blockpos.m_123343_();
                    return true;
                } else {
                    return this.m_25702_();
                }
            }
        }
        
        /**
         * The counter is 60 plus m_188503_(40). For example, a draw of 15 gives 75, so the goal
         * moves on 74 calls and stops on the 75th.
         */
        @Override
        public void m_8056_() {
            super.m_8056_();
            this.panicTicks = 60 + this.f_25684_.m_217043_().m_188503_(40);
        }
        
        @Override
        public void m_8037_() {
            // The count drops before the check, so a count of 1 stops without moving. Stopping the
            // path makes the parent's m_8045_ fail, which ends the goal.
            this.panicTicks--;
            if (this.panicTicks <= 0) {
                this.f_25684_.m_21573_().m_26573_();
            } else {
                super.m_8037_();
            }
        }
    }
    
    private static class RandomMoveGoal extends Goal {
        private final LandEntity entity;
        private int timeToRecalcPath;
        private double speedModifier = 1.0D;
        
        public RandomMoveGoal(LandEntity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }
        
        @Override
        public boolean m_8036_() {
            // Random chance to start wandering
            return !this.entity.m_20160_() && 
                   this.entity.m_217043_().m_188501_() < 0.01F;
        }
        
        /**
         * A countdown of zero drops to -1 on the first m_8037_ call, so a target is chosen at
         * once.
         */
        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
        }
        
        @Override
        public void m_8037_() {
            // Decrement before the test: from 3, two calls only count down and the third picks a
            // target. An offset pair within 0.1 on both axes skips that round until the countdown
            // runs out again.
            this.timeToRecalcPath--;
            if (this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = m_183277_(10);
                
                double randomX = this.entity.m_217043_().m_188500_() - 0.5D;
                double randomZ = this.entity.m_217043_().m_188500_() - 0.5D;
                
                // Only move if there's a significant offset
                if (Math.abs(randomX) > 0.1D || Math.abs(randomZ) > 0.1D) {
                    this.entity.m_21573_().m_26519_(
                        this.entity.m_20185_() + randomX * 10.0D,
                        this.entity.m_20186_(),
                        this.entity.m_20189_() + randomZ * 10.0D,
                        this.speedModifier
                    );
                }
            }
        }
    }

    /**
     * Sets f_22276_ to 20, f_22279_ to 0.3, f_22277_ to 16 and f_22281_ to 3. TameableMoCEntity
     * sets the first three to the same values and leaves f_22281_ out.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22281_, 3.0D);
    }
}
