// Stand-in for Minecraft's LookAtPlayerGoal: now and then turns to the nearest entity of a class.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    @Nullable
    protected LivingEntity f_25513_;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.f_25512_ = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (f_25512_.m_217043_().m_188501_() >= 0.02F) {
            return false;
        }
        f_25513_ = f_25512_.m_9236_().m_6443_(lookAtType, f_25512_.m_20191_().m_82377_(lookDistance, 3.0, lookDistance), e -> e != f_25512_)
                .stream().min(Comparator.comparingDouble(f_25512_::m_20270_)).orElse(null);
        return f_25513_ != null;
    }

    @Override
    public boolean m_8045_() {
        return f_25513_.m_6084_() && f_25512_.m_20270_(f_25513_) <= lookDistance && lookTime > 0;
    }

    @Override
    public void m_8056_() {
        lookTime = m_183277_(40 + f_25512_.m_217043_().m_188503_(40));
    }

    @Override
    public void m_8041_() {
        f_25513_ = null;
    }

    @Override
    public void m_8037_() {
        double dx = f_25513_.m_20185_() - f_25512_.m_20185_(), dz = f_25513_.m_20189_() - f_25512_.m_20189_();
        // This sets the body's yaw at once and never pitch; Minecraft turns the head through the
        // look control, toward the target's eye height.
        f_25512_.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        lookTime--;
    }
}
