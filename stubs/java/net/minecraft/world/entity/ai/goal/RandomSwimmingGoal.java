// Stand-in for Minecraft's RandomSwimmingGoal: in water, now and then swims to a random water spot.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) {
        super(mob, speed, interval);
    }

    @Override
    public boolean m_8036_() {
        return f_25725_.m_20069_() && super.m_8036_();
    }

    @Override
    @Nullable
    protected Vec3 m_7037_() {
        // This allows only 2 blocks up or down and checks a single water block; Minecraft looks
        // for a swimmable spot up to 7 blocks up or down.
        Vec3 spot = super.m_7037_().m_82520_(0.0, f_25725_.m_217043_().m_188500_() * 4 - 2, 0.0);
        BlockPos pos = BlockPos.m_274561_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        return f_25725_.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49990_) ? spot : null;
    }
}
