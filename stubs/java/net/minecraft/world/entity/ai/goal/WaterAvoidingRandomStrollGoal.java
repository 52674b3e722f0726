// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: a stroll whose spot is not water.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }

    /**
     * probability is ignored here; Minecraft uses it as the chance to take a spot with no land
     * check.
     */
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed, float probability) {
        super(mob, speed);
    }

    @Override
    @Nullable
    protected Vec3 m_7037_() {
        Vec3 spot = super.m_7037_();
        BlockPos pos = BlockPos.m_274561_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        return f_25725_.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49990_) ? null : spot;
    }
}
