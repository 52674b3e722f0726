// Stand-in for Minecraft's FollowOwnerGoal: a tame animal not sitting follows its owner once it is
// startDistance away, until within stopDistance; from 12 blocks it jumps to the owner.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final double speed;
    private final float startDistance, stopDistance;
    @Nullable
    private LivingEntity owner;
    private int timeToRecalcPath;

    /**
     * canFly is ignored in this stub; Minecraft uses it when deciding where the animal may land
     * after a teleport.
     */
    public FollowOwnerGoal(TamableAnimal tamable, double speed, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        owner = tamable.m_21826_();
        return owner != null && !tamable.m_21827_() && tamable.m_20270_(owner) >= startDistance;
    }

    @Override
    public boolean m_8045_() {
        return !tamable.m_21827_() && owner.m_6084_() && tamable.m_20270_(owner) > stopDistance;
    }

    @Override
    public void m_8056_() {
        timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        owner = null;
        tamable.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = m_183277_(10);
            if (tamable.m_20270_(owner) >= 12.0F) {
                // This teleports exactly onto the owner; Minecraft instead tries random nearby
                // spots that are safe to stand on.
                tamable.m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
            } else {
                tamable.m_21573_().m_5624_(owner, speed);
            }
        }
    }
}
