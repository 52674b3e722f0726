/*
 * Defines a flying, breedable eagle driven by three custom goals plus stock strolling and looking
 * goals, rendered through one GeckoLib animation controller. FishCatchGoal and m_8107_ share
 * carryingFish and fishCarryTicks: the goal sets them on a catch, and m_8107_ counts them down and
 * hands out Items.f_42526_ when the count ends. PerchGoal and SwoopStealFishGoal keep their
 * cooldowns on the eagle, decrementing them in m_8036_ and resetting them in m_8041_. m_8107_ also
 * gives out a rare random item while airborne, and m_6667_ may add an EAGLE_EYE_GEM on death.
 */
package com.talvatro.entity;

import com.talvatro.entity.base.FlyingEntity;
import com.talvatro.init.ModEntities;
import com.talvatro.init.ModItems;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BaldEagleEntity extends FlyingEntity implements GeoEntity {

    /**
     * A single Ingredient that matches any of the four items. getTemptItems wraps it in a
     * one-element list, while isTamingItem accepts only Items.f_42697_.
     */
    private static final Ingredient TEMPT_ITEMS = Ingredient.m_43929_(
        Items.f_42697_,
        Items.f_42698_,
        Items.f_42581_,
        Items.f_42582_
    );
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * fishCarryTicks is only counted down while carryingFish is true. FishCatchGoal sets both
     * fields together, and m_8107_ clears the flag once the count reaches zero.
     */
    private int fishCarryTicks = 0;
    private boolean carryingFish = false;
    /**
     * These cooldowns live on the eagle rather than in their goals. Each one drops by one on every
     * m_8036_ call of its goal, and m_8041_ resets it to a value from 200 to 399.
     */
    private int perchCooldown = 0;
    private int swoopCooldown = 0;

    public BaldEagleEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * FishCatchGoal, PerchGoal and SwoopStealFishGoal all claim the MOVE flag, so the selector
     * runs at most one of them at a time, with lower numbers taking precedence.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new BaldEagleEntity.FishCatchGoal(this));
        this.f_21345_.m_25352_(2, new BaldEagleEntity.PerchGoal(this));
        this.f_21345_.m_25352_(3, new BaldEagleEntity.SwoopStealFishGoal(this));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Both blocks run only where the level's f_46443_ is false. With fishCarryTicks at 75, the
        // 75th call hands one Items.f_42526_ to m_20000_ and clears carryingFish, which lets
        // FishCatchGoal and SwoopStealFishGoal start again.
        if (!this.m_9236_().f_46443_ && this.carryingFish) {
            this.fishCarryTicks--;
            if (this.fishCarryTicks <= 0) {
                this.m_20000_(Items.f_42526_, 1);
                this.carryingFish = false;
            }
        }
        // The Items.f_42402_ drop needs m_20096_() false and the m_82556_ of m_20184_() above
        // 0.01, and then passes only on a roll under 0.002 per call.
        if (!this.m_9236_().f_46443_ && !this.m_20096_()
            && this.m_20184_().m_82556_() > 0.01
            && this.m_217043_().m_188501_() < 0.002f) {
            this.m_20000_(Items.f_42402_, 1);
        }
    }

    /**
     * Catches a fish in a single step: m_8036_ filters on carrying state, cooldown and a 0.01
     * roll, and m_8056_ does both the targeting and the catch.
     */
    private static class FishCatchGoal extends Goal {
        private final BaldEagleEntity eagle;
        private int cooldown = 0;

        public FishCatchGoal(BaldEagleEntity eagle) {
            this.eagle = eagle;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (this.eagle.carryingFish) return false;
            // This decrement also runs when cooldown is already zero or below. With cooldown 200,
            // the next 200 calls return false and the 201st reaches the roll.
            if (this.cooldown-- > 0) return false;
            return this.eagle.m_217043_().m_188501_() < 0.01f;
        }

        @Override
        public void m_8056_() {
            // Candidates are WaterAnimal instances inside the eagle's box after m_82377_(8.0,
            // -2.0, 8.0), kept only if both m_20069_() and m_6084_() hold.
            List<WaterAnimal> fish = this.eagle.m_9236_().m_6443_(
                WaterAnimal.class,
                this.eagle.m_20191_().m_82377_(8.0, -2.0, 8.0),
                f -> f.m_20069_() && f.m_6084_()
            );
            if (!fish.isEmpty()) {
                WaterAnimal targetFish = fish.get(this.eagle.m_217043_().m_188503_(fish.size()));
                // Pathing starts at speed 1.5, but the catch is tested straight away in this same
                // call and the goal has no m_8037_. A fish that is 2.0 or more away at start is
                // therefore not caught by this start.
                this.eagle.m_21573_().m_5624_(targetFish, 1.5);
                
                if (this.eagle.m_20270_(targetFish) < 2.0) {
                    targetFish.m_142687_(Entity.RemovalReason.DISCARDED);
                    this.eagle.carryingFish = true;
                    // The fish is carried for 60 to 99 m_8107_ calls, then the 200 cooldown holds
                    // off the next catch attempt.
                    this.eagle.fishCarryTicks = 60 + this.eagle.m_217043_().m_188503_(40);
                    this.eagle.m_9236_().m_6263_(null, this.eagle.m_20185_(), this.eagle.m_20186_(),
                        this.eagle.m_20189_(), SoundEvents.f_11939_, SoundSource.NEUTRAL, 0.7f, 1.2f);
                    this.cooldown = 200;
                }
            } else {
                // With no candidates, only the next 40 checks are skipped instead of 200.
                this.cooldown = 40;
            }
        }
    }

    /**
     * Picks a block to land on, travels to its centre, and holds still there for a countdown
     * before ending through m_8041_.
     */
    private static class PerchGoal extends Goal {
        private final BaldEagleEntity eagle;
        private BlockPos perchPos;
        private int perchTicks;

        public PerchGoal(BaldEagleEntity eagle) {
            this.eagle = eagle;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // perchCooldown drops on every call, before the m_20096_ test and the 0.01 roll below.
            if (this.eagle.perchCooldown-- > 0) return false;
            if (!this.eagle.m_20096_() || this.eagle.m_217043_().m_188501_() > 0.01f) return false;
            
            // Perch on top of the first nearby block of one of these kinds
            BlockPos here = this.eagle.m_20183_();
            // The scan covers offsets -6 to 6, -2 to 2 and -6 to 6 around m_20183_(). Each
            // position may read m_8055_ up to twelve times before a match stops the loop.
            for (BlockPos pos : BlockPos.m_121940_(
                here.m_7918_(-6, -2, -6), here.m_7918_(6, 2, 6))) {
                if (this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50132_)
                    || this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50479_)
                    || this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50480_)
                    || this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50481_)
                    || this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50482_)
                    || this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50483_)
                    || this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49999_)
                    || this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50000_)
                    || this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50001_)
                    || this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50002_)
                    || this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50003_)
                    || this.eagle.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50004_)) {
                    this.perchPos = pos.m_7494_();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void m_8056_() {
            // Adding 0.5 on the two outer axes aims at the centre of the block column, at speed
            // 1.0.
            this.eagle.m_21573_().m_26519_(this.perchPos.m_123341_() + 0.5,
                this.perchPos.m_123342_(), this.perchPos.m_123343_() + 0.5, 1.0);
            // Gives 60 to 119 ticks of holding still, counted only after arrival.
            this.perchTicks = 60 + this.eagle.m_217043_().m_188503_(60);
        }

        /**
         * The perch goes on until its countdown runs out, rather than rolling m_8036_ again.
         */
        @Override
        public boolean m_8045_() {
            return this.perchTicks > 0;
        }

        @Override
        public void m_8041_() {
            // Next perch attempt waits 200 to 399 checks. Gravity comes back however the perch
            // ends, even when another goal takes over.
            this.eagle.m_20242_(false);
            this.eagle.perchCooldown = 200 + this.eagle.m_217043_().m_188503_(200);
        }

        @Override
        public void m_8037_() {
            // perchTicks drops only while m_123314_(perchPos, 1.5) holds, so travel time does not
            // use it up. Zeroing velocity and calling m_20242_(true) on each such tick keep the
            // eagle in place.
            if (this.eagle.m_20183_().m_123314_(this.perchPos, 1.5)) {
                this.eagle.m_20334_(0, 0, 0);
                this.eagle.m_20242_(true);
                this.perchTicks--;
                
                if (this.perchTicks <= 0) {
                    this.eagle.m_20242_(false);
                    // Calling m_8041_ here sets the perch cooldown at once. perchTicks at zero
                    // then makes m_8045_ return false.
                    this.m_8041_();
                }
            }
        }
    }

    /**
     * Heads for a FishingHook and, once within 2.0, removes the hook and hands out Items.f_42526_
     * directly. Unlike FishCatchGoal, it never sets carryingFish.
     */
    private static class SwoopStealFishGoal extends Goal {
        private final BaldEagleEntity eagle;
        private FishingHook targetHook;

        public SwoopStealFishGoal(BaldEagleEntity eagle) {
            this.eagle = eagle;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // The cooldown drops before the carrying check, so it keeps counting down while a fish
            // is carried.
            if (this.eagle.swoopCooldown-- > 0) return false;
            if (this.eagle.carryingFish) return false;
            
            // Hooks inside the eagle's box after m_82400_(16.0) that pass both m_20069_() and
            // m_6084_(). One is picked at random and kept in targetHook for m_8056_ and m_8037_.
            List<FishingHook> hooks = this.eagle.m_9236_().m_6443_(
                FishingHook.class,
                this.eagle.m_20191_().m_82400_(16.0),
                h -> h.m_20069_() && h.m_6084_()
            );
            
            if (!hooks.isEmpty()) {
                this.targetHook = hooks.get(this.eagle.m_217043_().m_188503_(hooks.size()));
                return true;
            }
            return false;
        }

        @Override
        public void m_8056_() {
            // Chases at 1.7, faster than the 1.5 used for fish.
            this.eagle.m_21573_().m_5624_(this.targetHook, 1.7);
        }

        @Override
        public void m_8041_() {
            this.eagle.swoopCooldown = 200 + this.eagle.m_217043_().m_188503_(200);
        }

        @Override
        public void m_8037_() {
            // Re-checked every tick, since the hook may be gone by now. The m_6084_ test and the
            // null guard keep this step from acting on it.
            if (this.targetHook != null && this.targetHook.m_6084_()
                && this.eagle.m_20270_(this.targetHook) < 2.0) {
                this.eagle.m_20000_(Items.f_42526_, 1);
                this.eagle.m_9236_().m_6263_(null, this.eagle.m_20185_(), this.eagle.m_20186_(),
                    this.eagle.m_20189_(), SoundEvents.f_11939_, SoundSource.NEUTRAL, 0.7f, 1.2f);
                this.targetHook.m_142687_(Entity.RemovalReason.DISCARDED);
                // Calling m_8041_ here sets swoopCooldown to 200 to 399 as soon as the hook is
                // taken.
                this.m_8041_();
            }
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from FlyingEntity's builder and sets four attribute values: 15.0, 0.3, 0.6 and
        // 2.0.
        return FlyingEntity.createAttributes()
            .m_22268_(Attributes.f_22276_, 15.0)
            .m_22268_(Attributes.f_22279_, 0.3)
            .m_22268_(Attributes.f_22280_, 0.6)
            .m_22268_(Attributes.f_22281_, 2.0);
    }

    @Override
    protected List<Ingredient> getTemptItems() {
        return Collections.singletonList(TEMPT_ITEMS);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // This and createChild both make a fresh BALD_EAGLE from the registry, and neither uses
        // the parent or level beyond that.
        return ModEntities.BALD_EAGLE.get().m_20615_(level);
    }

    @Override
    protected BaldEagleEntity createChild(Level level) {
        return ModEntities.BALD_EAGLE.get().m_20615_(level);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 5 passed to the GeckoLib controller is its transition time in ticks. The airborne
        // test comes first, so fly plays whenever m_20096_() is false, even when moving. walk
        // needs the eagle on the ground and moving, and idle covers the rest.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (!this.m_20096_()) {
                return state.setAndContinue(RawAnimation.begin().then("animation.bald_eagle.fly", Animation.LoopType.LOOP));
            }
            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().then("animation.bald_eagle.walk", Animation.LoopType.LOOP));
            }
            return state.setAndContinue(RawAnimation.begin().then("animation.bald_eagle.idle", Animation.LoopType.LOOP));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected boolean isTamingItem(ItemStack stack) {
        // Of the four items that tempt, only Items.f_42697_ counts here.
        return stack.m_150930_(Items.f_42697_);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // Runs after super, only where f_46443_ is false, and passes on a roll under 0.1.
        if (!this.m_9236_().f_46443_ && this.m_217043_().m_188501_() < 0.1f) {
            this.m_20000_(ModItems.EAGLE_EYE_GEM.get(), 1);
        }
    }
}
