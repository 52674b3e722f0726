/*
 * Defines a breedable land animal that wanders on its own timer, tramples certain blocks it stands
 * on, follows other buffalo, and is animated by one GeckoLib controller. m_8107_ does the
 * wandering and trampling through the navigation object m_21573_(): a new wander target is picked
 * only while m_26571_() holds, and blocks are changed only while m_26572_() holds. m_8099_ adds
 * HerdTogetherGoal on top of LandEntity's goals, plus a HurtByTargetGoal on the separate f_21346_
 * selector. m_6667_ always yields meat and sometimes a bone.
 */
package com.talvatro.entity;

import com.talvatro.entity.base.LandEntity;
import com.talvatro.init.ModEntities;
import com.talvatro.init.ModItems;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BuffaloEntity extends LandEntity implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Starts at 0, so the first call in which m_26571_() holds picks a target at once.
     */
    private int moveTimer = 0;

    public BuffaloEntity(EntityType<? extends LandEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from LandEntity's builder and sets three values: 20.0, 0.2 and 4.0.
        return LandEntity.createAttributes()
            .m_22268_(Attributes.f_22276_, 20.0)
            .m_22268_(Attributes.f_22279_, 0.2)
            .m_22268_(Attributes.f_22281_, 4.0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().then("animation.buffalo.walk", Animation.LoopType.LOOP));
            }
            return state.setAndContinue(RawAnimation.begin().then("animation.buffalo.idle", Animation.LoopType.LOOP));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (!this.m_9236_().f_46443_) {
            // One BUFFALO_MEAT on every death where f_46443_ is false, plus a WATERLOGGED_BONE on
            // a roll under 0.2.
            this.m_20000_(ModItems.BUFFALO_MEAT.get(), 1);
            if (this.m_217043_().m_188501_() < 0.2f) {
                this.m_20000_(ModItems.WATERLOGGED_BONE.get(), 1);
            }
        }
    }

    @Override
    protected List<Ingredient> getTemptItems() {
        // Builds a new one-element list, matching only Items.f_42405_, on each call.
        return List.of(Ingredient.m_43929_(Items.f_42405_));
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        return ModEntities.BUFFALO.get().m_20615_(level);
    }

    @Override
    public LandEntity createChild(Level level) {
        // Like m_142606_, this makes a fresh BUFFALO and ignores the parent.
        return ModEntities.BUFFALO.get().m_20615_(level);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_ && this.m_6084_()) {
            if (this.m_21573_().m_26571_()) {
                // moveTimer counts down only in calls where m_26571_() holds, so the wait begins
                // once the navigation reports that state.
                if (this.moveTimer <= 0) {
                    // If m_188500_() gives 0.8 and then 0.45, randomX is 0.3 and randomZ is -0.05.
                    // randomX passes the 0.1 test, and the target lies 3.0 along x and -0.5 along
                    // z.
                    double randomX = this.m_217043_().m_188500_() - 0.5;
                    double randomZ = this.m_217043_().m_188500_() - 0.5;
                    // If both offsets are within 0.1, no target is set and the timer stays at or
                    // below 0, so the next call rolls again.
                    if (Math.abs(randomX) > 0.1 || Math.abs(randomZ) > 0.1) {
                        this.m_21573_().m_26519_(this.m_20185_() + randomX * 10,
                            this.m_20186_(), this.m_20189_() + randomZ * 10, 1.0);
                        // The next wander waits 60 to 99 counted calls.
                        this.moveTimer = 60 + this.m_217043_().m_188503_(40);
                    }
                } else {
                    this.moveTimer--;
                }
            }
            
            if (this.m_21573_().m_26572_()) {
                // Only the block the buffalo stands on is checked, and only while m_26572_ is true.
                BlockPos pos = this.m_20097_();
                BlockState state = this.m_9236_().m_8055_(pos);
                Block block = state.m_60734_();
                
                boolean trampled = false;
                
                // The branches are tested in order and at most one applies. A CropBlock goes
                // through m_46961_(pos, false) and is then replaced with f_50493_, while the other
                // two blocks are swapped directly for default states.
                if (block instanceof CropBlock) {
                    this.m_9236_().m_46961_(pos, false);
                    this.m_9236_().m_46597_(pos, Blocks.f_50493_.m_49966_());
                    trampled = true;
                } else if (block == Blocks.f_50440_) {
                    this.m_9236_().m_46597_(pos, Blocks.f_152481_.m_49966_());
                    trampled = true;
                } else if (block == Blocks.f_50093_) {
                    this.m_9236_().m_46597_(pos, Blocks.f_50493_.m_49966_());
                    trampled = true;
                }
                
                if (trampled) {
                    // The pitch is 0.8 plus 0.4 times a roll, so a roll of 0.5 gives 1.0.
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11963_, SoundSource.BLOCKS, 0.7f, 0.8f + this.m_217043_().m_188501_() * 0.4f);
                }
            }
        }
    }

    @Override
    protected void m_8099_() {
        // Calling super first keeps LandEntity's goals. Herding sits at priority 6 on f_21345_,
        // while HurtByTargetGoal, with m_26044_ applied, goes on f_21346_.
        super.m_8099_();
        this.f_21345_.m_25352_(6, new BuffaloEntity.HerdTogetherGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
    }

    /**
     * Starts whenever any other buffalo is in range. Every start picks a random leader, so the herd
     * does not converge on one animal.
     */
    private static class HerdTogetherGoal extends Goal {
        private final BuffaloEntity buffalo;
        private BuffaloEntity leader;
        private int herdTicks;

        public HerdTogetherGoal(BuffaloEntity buffalo) {
            this.buffalo = buffalo;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // The search uses m_82400_(12.0) around this buffalo and excludes it by reference, so
            // a lone buffalo never starts the goal.
            List<BuffaloEntity> herd = this.buffalo.m_9236_().m_6443_(
                BuffaloEntity.class,
                this.buffalo.m_20191_().m_82400_(12.0),
                b -> b != this.buffalo
            );
            
            if (!herd.isEmpty()) {
                this.leader = herd.get(this.buffalo.m_217043_().m_188503_(herd.size()));
                return true;
            }
            return false;
        }

        @Override
        public void m_8056_() {
            // Following is capped at 60 to 99 ticks.
            this.herdTicks = 60 + this.buffalo.m_217043_().m_188503_(40);
        }

        /**
         * Follows the leader picked at the start until m_8041_ clears it.
         */
        @Override
        public boolean m_8045_() {
            return this.leader != null;
        }

        @Override
        public void m_8041_() {
            // With leader cleared, m_8045_ fails and the follow ends.
            this.leader = null;
        }

        @Override
        public void m_8037_() {
            if (this.leader != null && this.leader.m_6084_()) {
                // The path toward the leader is set again on every tick at speed 1.1, so it
                // follows the leader's current position.
                this.buffalo.m_21573_().m_5624_(this.leader, 1.1);
                this.herdTicks--;
                // Following stops at whichever comes first: the tick cap or a distance under 2.5.
                // With herdTicks at 80, the buffalo gives up after 80 ticks even if it never gets
                // close.
                if (this.herdTicks <= 0 || this.buffalo.m_20270_(this.leader) < 2.5) {
                    this.m_8041_();
                }
            } else {
                // A dead or missing leader ends the follow on the same tick.
                this.m_8041_();
            }
        }
    }
}
