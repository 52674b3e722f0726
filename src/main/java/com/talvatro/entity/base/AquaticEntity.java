/*
 * Base class for breedable GeckoLib-animated animals whose behaviour depends on m_20069_. While
 * m_20069_ is false, three pieces pull the entity back. m_8107_ lowers vertical speed and
 * periodically nudges it toward the block found by findNearestWater. ReturnToWaterGoal paths to a
 * block from the same scan. m_8119_ starts dealing damage after MAX_TICKS_ON_LAND consecutive
 * calls. Subclasses supply getTemptItems and the createChild required by BreedableMoCEntity. The
 * animation controller picks a looping clip from m_20069_ and whether the animation state reports
 * movement.
 */
package com.talvatro.entity.base;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class AquaticEntity extends BreedableMoCEntity implements GeoEntity {
    /**
     * Built once per instance from this entity and returned unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts down the calls between water scans in m_8107_. It changes only while that method's
     * guard holds, so it keeps its value across spells where m_20069_ is true.
     */
    private int waterSearchCooldown = 0;
    private boolean isMoving = false;
    private int movementCheckCooldown = 0;

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    protected AquaticEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    protected void m_8099_() {
        super.m_8099_();
        // Each goal is passed to f_21345_.m_25352_ with its own number from 0 to 9. Number 7 stays
        // unused when getTemptItems is empty.
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(1, new ReturnToWaterGoal(this));
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0D, 40));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new AquaticPanicGoal(this, 1.5D));
        this.f_21345_.m_25352_(6, new BreedGoal(this, 1.0D));
        // TemptGoal gets only the first Ingredient, while m_6898_ in BreedableMoCEntity accepts a
        // stack matching any entry. Later items in the list can still be used for feeding, but
        // they do not tempt.
        List<Ingredient> temptItems = this.getTemptItems();
        if (!temptItems.isEmpty()) {
            this.f_21345_.m_25352_(7, new TemptGoal(this, 1.25D, temptItems.get(0), false));
        }

        this.f_21345_.m_25352_(8, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(9, new AquaticRandomSwimGoal(this));
    }

    /**
     * When m_20069_ is true, 0.005 is taken off the vertical velocity before delegating. Otherwise
     * it delegates as it is, keeping the fall and the push toward water added in m_8107_.
     */
    public void m_7023_(Vec3 travelVector) {
        // When m_6084_ is false, neither the vertical adjustment nor the super call runs, so the
        // call has no effect.
        if (this.m_6084_()) {
            if (this.m_20069_()) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
            super.m_7023_(travelVector);
        }

    }

    public void m_8107_() {
        super.m_8107_();
        // The 0.1 downward change is applied on every call that passes this guard. Only the scan
        // and push below are throttled by waterSearchCooldown.
        if (!this.m_9236_().f_46443_ && this.m_6084_() && !this.m_20069_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.1D, 0.0D));
            if (this.waterSearchCooldown <= 0) {
                BlockPos waterPos = this.findNearestWater();
                if (waterPos != null) {
                    // The offsets use the block's integer corner coordinates and ignore height.
                    // For example, dx 3 and dz 4 give dist 5 and a push of 0.06 on x and 0.08 on
                    // z, always 0.1 in total length.
                    double dx = waterPos.m_123341_() - this.m_20185_();
                    double dz = waterPos.m_123343_() - this.m_20189_();
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    // Skips the push when the entity already stands within 0.1 of that corner
                    // horizontally, which also avoids dividing by a zero dist.
                    if (dist > 0.1D) {
                        this.m_20256_(this.m_20184_().m_82520_(dx / dist * 0.1D, 0.0D, dz / dist * 0.1D));
                    }
                }

                // Reset even when no block was found, so failed scans are throttled too. Starting
                // at 0, the scan runs on the first call and then on every 11th call: ten
                // decrements from 10 bring it back to 0.
                this.waterSearchCooldown = 10;
            } else {
                --this.waterSearchCooldown;
            }
        }

    }

    protected abstract List<Ingredient> getTemptItems();

    /**
     * Incremented on each m_8119_ call while m_20069_ is false and reset to 0 as soon as it is
     * true.
     */
    protected int ticksOnLand = 0;
    protected static final int MAX_TICKS_ON_LAND = 200;

    public void m_8119_() {
        super.m_8119_();
        // Unlike m_8107_, there is no check on m_9236_().f_46443_ or m_6084_ here, so the counter
        // advances whenever m_8119_ runs.
        if (!this.m_20069_()) {
            ++this.ticksOnLand;
            // The check is strictly greater, so the 201st consecutive call is the first to deal
            // 2.0 damage. Because the counter is not reset by the damage, every later call deals
            // it again.
            if (this.ticksOnLand > MAX_TICKS_ON_LAND) {
                this.m_6469_(this.m_9236_().m_269111_().m_269318_(), 2.0F);
            }
        } else {
            this.ticksOnLand = 0;
        }

    }

    /**
     * Returns the closest match (the first in scan order among equally close ones). It checks
     * 9 × 33 × 33 = 9801 positions and returns null when none match.
     */
    private BlockPos findNearestWater() {
        BlockPos entityPos = this.m_20183_();
        // The search box spans 16 blocks each way on x and z but only 4 up and down, so a matching
        // block 5 levels away is not found.
        int range = 16;
        BlockPos nearest = null;

        for(int y = -4; y <= 4; ++y) {
            for(int x = -range; x <= range; ++x) {
                for(int z = -range; z <= range; ++z) {
                    BlockPos pos = entityPos.m_7918_(x, y, z);
                    // Every position costs a block-state read, and each call to this method reads
                    // all 9801. It is called from m_8107_ at most every 11th call and from
                    // ReturnToWaterGoal at most every 21st m_8036_ check.
                    if (this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49990_) && (nearest == null || pos.m_123331_(entityPos) < nearest.m_123331_(entityPos))) {
                        nearest = pos;
                    }
                }
            }
        }

        return nearest;
    }

    public boolean m_6040_() {
        return true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The base builder already sets f_22276_, f_22279_ and f_22277_ to these same values, so
        // only f_22281_ at 3.0 is new here.
        return BreedableMoCEntity.createAttributes()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22281_, 3.0D);
    }

    /**
     * Starts only if m_21188_ is set or m_6060_ or m_203117_ holds, m_20069_ is true, and m_198172_
     * finds a position within 5. Otherwise it returns false, so it never starts out of water.
     */
    private static class AquaticPanicGoal extends PanicGoal {
        private final AquaticEntity aquaticEntity;

        public AquaticPanicGoal(AquaticEntity entity, double speed) {
            super(entity, speed);
            this.aquaticEntity = entity;
        }

        public boolean m_8036_() {
            if (!this.f_25684_.m_6060_() && !this.f_25684_.m_203117_() && this.f_25684_.m_21188_() == null) {
                return false;
            } else {
                if (this.f_25684_.m_20069_()) {
                    BlockPos blockpos = m_198172_(this.f_25684_.m_9236_(), this.f_25684_, 5);
                    if (blockpos != null) {
                        // The target is kept in the fields inherited from PanicGoal, and m_8037_
                        // reads them, so it depends on m_8036_ having returned true first.
                        this.f_25686_ = blockpos.m_123341_();
                        this.f_25687_ = blockpos.m_123342_();
                        this.f_25688_ = blockpos.m_123343_();
                        return true;
                    }
                }
                return false;
            }
        }

        /**
         * Re-issues the move to the stored target with f_25685_ on every call, but only while
         * m_20069_ holds. Otherwise it issues nothing.
         */
        public void m_8037_() {
            if (this.f_25684_.m_20069_()) {
                this.f_25684_.m_21573_().m_26519_(this.f_25686_, this.f_25687_, this.f_25688_, this.f_25685_);
            }
        }
    }

    private static class AquaticRandomSwimGoal extends Goal {
        private final AquaticEntity aquaticEntity;
        private int timeToRecalcPath;
        private double speedModifier = 1.0D;

        public AquaticRandomSwimGoal(AquaticEntity entity) {
            this.aquaticEntity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_8036_() {
            // Besides needing m_20069_ true and m_20160_ false, it passes only when m_188501_
            // returns below 0.01. In most checks, therefore, this goal does not start.
            return this.aquaticEntity.m_20069_() && !this.aquaticEntity.m_20160_() && this.aquaticEntity.m_217043_().m_188501_() < 0.01F;
        }

        public void m_8056_() {
            // Starting at 0 makes the first m_8037_ decrement it to -1 and choose a target at
            // once.
            this.timeToRecalcPath = 0;
        }

        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                // The timer is reset even when the next check skips the move, so a skipped round
                // still waits the full interval.
                this.timeToRecalcPath = m_183277_(10);
                double randomX = this.aquaticEntity.m_217043_().m_188500_() - 0.5D;
                double randomY = this.aquaticEntity.m_217043_().m_188500_() - 0.5D;
                double randomZ = this.aquaticEntity.m_217043_().m_188500_() - 0.5D;
                // A move is sent only if randomX or randomZ lies beyond 0.1 from zero. For
                // example, 0.3 and -0.05 give a target 3 blocks along x, 0.5 back along z, and
                // randomY times 2 vertically. With 0.05 and -0.08, nothing is sent.
                if (Math.abs(randomX) > 0.1D || Math.abs(randomZ) > 0.1D) {
                    this.aquaticEntity.m_21573_().m_26519_(this.aquaticEntity.m_20185_() + randomX * 10.0D, this.aquaticEntity.m_20186_() + randomY * 2.0D, this.aquaticEntity.m_20189_() + randomZ * 10.0D, this.speedModifier);
                }
            }

        }
    }

    private static class ReturnToWaterGoal extends Goal {
        private final AquaticEntity entity;
        private BlockPos waterPos;
        private int searchTime;

        public ReturnToWaterGoal(AquaticEntity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        /**
         * When m_20069_ is true, it returns before touching searchTime, so a leftover count
         * carries over to the next spell where m_20069_ is false.
         */
        public boolean m_8036_() {
            if (this.entity.m_20069_()) {
                return false;
            } else if (this.searchTime > 0) {
                --this.searchTime;
                return false;
            } else {
                // After a scan, the next 20 checks only count down, so the scan runs on at most
                // one check in 21. waterPos is kept for m_8056_ to use.
                this.searchTime = 20;
                this.waterPos = this.entity.findNearestWater();
                return this.waterPos != null;
            }
        }

        public boolean m_8045_() {
            // The goal stops as soon as m_20069_ becomes true, waterPos is cleared, or
            // m_21573_().m_26572_() turns false.
            return !this.entity.m_20069_() && this.waterPos != null && this.entity.m_21573_().m_26572_();
        }

        public void m_8056_() {
            if (this.waterPos != null) {
                // Aims at the centre of the block by adding 0.5 on x and z, unlike the corner used
                // by the push in m_8107_.
                this.entity.m_21573_().m_26519_(this.waterPos.m_123341_() + 0.5D, this.waterPos.m_123342_(), this.waterPos.m_123343_() + 0.5D, 1.0D);
            }

        }

        public void m_8041_() {
            // Clearing waterPos makes m_8045_ false until the next successful scan. m_26573_ is
            // called on m_21573_ as the goal ends.
            this.waterPos = null;
            this.entity.m_21573_().m_26573_();
        }
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            // The third argument is the GeckoLib transition length of 5 ticks between clips. The
            // clip names must match entries in the entity's animation file, or nothing plays.
            controllers.add(new AnimationController<>(this, "controller", 5, state -> {
                if (m_20069_()) {
                    if (state.isMoving()) {
                        return state.setAndContinue(RawAnimation.begin().then("animation.aquatic.swim", Animation.LoopType.LOOP));
                    }
                    return state.setAndContinue(RawAnimation.begin().then("animation.aquatic.idle", Animation.LoopType.LOOP));
                } else {
                    return state.setAndContinue(RawAnimation.begin().then("animation.aquatic.flop", Animation.LoopType.LOOP));
                }
            }));
    }

}
