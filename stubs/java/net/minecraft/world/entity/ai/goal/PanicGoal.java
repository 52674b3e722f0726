// Stand-in for Minecraft's PanicGoal: after being hurt (or on fire, or freezing), runs to a random
// spot within 5 blocks, or to water when burning.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;

public class PanicGoal extends Goal {
    protected final PathfinderMob f_25684_;
    protected final double f_25685_;
    protected double f_25686_, f_25687_, f_25688_;
    protected boolean f_25689_;

    public PanicGoal(PathfinderMob mob, double speed) {
        this.f_25684_ = mob;
        this.f_25685_ = speed;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (!m_202729_()) {
            return false;
        }
        if (f_25684_.m_6060_()) {
            BlockPos water = m_198172_(f_25684_.m_9236_(), f_25684_, 5);
            if (water != null) {
                f_25686_ = water.m_123341_();
                f_25687_ = water.m_123342_();
                f_25688_ = water.m_123343_();
                return true;
            }
        }
        return m_25702_();
    }

    protected boolean m_202729_() {
        return f_25684_.m_21188_() != null || f_25684_.m_203117_() || f_25684_.m_6060_();
    }

    protected boolean m_25702_() {
        // This picks any spot within 5 blocks on each horizontal axis at the mob's height, and it
        // always succeeds; Minecraft looks for a reachable spot up to 4 blocks up or down, and the
        // goal fails when it finds none.
        f_25686_ = f_25684_.m_20185_() + f_25684_.m_217043_().m_188500_() * 10 - 5;
        f_25687_ = f_25684_.m_20186_();
        f_25688_ = f_25684_.m_20189_() + f_25684_.m_217043_().m_188500_() * 10 - 5;
        return true;
    }

    @Override
    public void m_8056_() {
        f_25684_.m_21573_().m_26519_(f_25686_, f_25687_, f_25688_, f_25685_);
        f_25689_ = true;
    }

    @Override
    public void m_8041_() {
        f_25689_ = false;
    }

    @Override
    public boolean m_8045_() {
        return !f_25684_.m_21573_().m_26571_();
    }

    /** lookForWater: the first water block within range around the entity, or null. */
    @Nullable
    protected BlockPos m_198172_(BlockGetter level, Entity entity, int range) {
        BlockPos here = entity.m_20183_();
        // This takes the first water block in scan order from the low corner; Minecraft takes the
        // closest match.
        for (BlockPos pos : BlockPos.m_121940_(here.m_7918_(-range, -1, -range), here.m_7918_(range, 1, range))) {
            if (level.m_8055_(pos).m_60713_(Blocks.f_49990_)) {
                return pos;
            }
        }
        return null;
    }
}
