// Stand-in for Minecraft's RandomStrollGoal: now and then walks to a random spot within 10 blocks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected final double f_25729_;
    private final int interval;
    @Nullable
    private Vec3 wanted;

    public RandomStrollGoal(PathfinderMob mob, double speed) {
        this(mob, speed, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.f_25725_ = mob;
        this.f_25729_ = speed;
        this.interval = interval;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (f_25725_.m_20160_() || f_25725_.m_217043_().m_188503_(interval) != 0) {
            return false;
        }
        wanted = m_7037_();
        return wanted != null;
    }

    @Nullable
    protected Vec3 m_7037_() {
        // This never returns null and keeps the mob's height; Minecraft picks a reachable spot up
        // to 7 blocks up or down and may find none.
        return f_25725_.m_20182_().m_82520_(f_25725_.m_217043_().m_188500_() * 20 - 10, 0.0, f_25725_.m_217043_().m_188500_() * 20 - 10);
    }

    @Override
    public boolean m_8045_() {
        return !f_25725_.m_21573_().m_26571_() && !f_25725_.m_20160_();
    }

    @Override
    public void m_8056_() {
        f_25725_.m_21573_().m_26519_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, f_25729_);
    }

    @Override
    public void m_8041_() {
        f_25725_.m_21573_().m_26573_();
    }
}
