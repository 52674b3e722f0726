// Stand-in for Minecraft's BreedGoal: an animal in love walks to a mate of its kind and, after 60
// ticks within 3 blocks, they breed.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal f_25113_;
    @Nullable
    protected Animal f_25115_;
    private final double speed;
    private int loveTime;

    public BreedGoal(Animal animal, double speed) {
        this.f_25113_ = animal;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!f_25113_.m_27593_()) {
            return false;
        }
        f_25115_ = f_25113_.m_9236_().m_6443_(f_25113_.getClass(), f_25113_.m_20191_().m_82400_(8.0), f_25113_::m_7848_)
                .stream().min(Comparator.comparingDouble(f_25113_::m_20270_)).orElse(null);
        return f_25115_ != null;
    }

    @Override
    public boolean m_8045_() {
        return f_25115_.m_6084_() && f_25115_.m_27593_() && loveTime < 60;
    }

    @Override
    public void m_8041_() {
        f_25115_ = null;
        loveTime = 0;
    }

    @Override
    public void m_8037_() {
        // Unlike the game, the animal does not look at its partner, though the goal claims the
        // LOOK flag.
        f_25113_.m_21573_().m_5624_(f_25115_, speed);
        if (++loveTime >= 60 && f_25113_.m_20270_(f_25115_) < 3.0F) {
            f_25113_.m_27563_((ServerLevel) f_25113_.m_9236_(), f_25115_);
        }
    }
}
