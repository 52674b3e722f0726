// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob, and with
// m_26044_ has nearby mobs of its kind target them too.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private boolean alertSameType;
    private int timestamp;

    /**
     * toIgnoreDamage is ignored here; Minecraft does not retaliate against attackers of those
     * classes.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.m_21188_();
        return attacker != null && attacker.m_6084_() && mob.m_21213_() != timestamp;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && mob.m_20270_(target) <= mob.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = mob.m_21188_();
        timestamp = mob.m_21213_();
        mob.m_6710_(attacker);
        if (alertSameType) {
            double range = mob.m_21133_(Attributes.f_22277_);
            for (Mob other : mob.m_9236_().m_6443_(mob.getClass(), mob.m_20191_().m_82377_(range, 10.0, range), m -> m != mob && m.m_5448_() == null)) {
                other.m_6710_(attacker);
            }
        }
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }

    /**
     * The classes are ignored here; Minecraft leaves mobs of those classes out of the alert.
     */
    public HurtByTargetGoal m_26044_(Class<?>... reinforcementTypes) {
        this.alertSameType = true;
        return this;
    }
}
