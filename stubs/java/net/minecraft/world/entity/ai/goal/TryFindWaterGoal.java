// Stand-in for Minecraft's TryFindWaterGoal: on land, walks to water within 2 blocks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;

public class TryFindWaterGoal extends Goal {
    private final PathfinderMob mob;

    public TryFindWaterGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20096_() && !mob.m_20069_();
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        BlockPos here = mob.m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(here.m_7918_(-2, -2, -2), here.m_7918_(2, 2, 2))) {
            // The game tests each spot's fluid for water, so waterlogged blocks count; here only
            // water blocks do.
            if (mob.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49990_)) {
                mob.m_21573_().m_26519_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 1.0);
                return;
            }
        }
    }
}
