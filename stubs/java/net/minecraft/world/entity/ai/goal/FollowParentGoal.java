// Stand-in for Minecraft's FollowParentGoal: a baby keeps near the nearest adult of its kind.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
    private final Animal animal;
    private final double speed;
    @Nullable
    private Animal parent;
    private int timeToRecalcPath;

    public FollowParentGoal(Animal animal, double speed) {
        this.animal = animal;
        this.speed = speed;
    }

    @Override
    public boolean m_8036_() {
        if (animal.m_146764_() >= 0) {
            return false;
        }
        Animal nearest = animal.m_9236_().m_6443_(animal.getClass(), animal.m_20191_().m_82377_(8.0, 4.0, 8.0), a -> a != animal && a.m_146764_() >= 0)
                .stream().min(Comparator.comparingDouble(animal::m_20270_)).orElse(null);
        if (nearest == null || animal.m_20270_(nearest) < 3.0F) {
            return false;
        }
        parent = nearest;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return animal.m_146764_() < 0 && parent.m_6084_() && animal.m_20270_(parent) >= 3.0F && animal.m_20270_(parent) <= 16.0F;
    }

    @Override
    public void m_8056_() {
        timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        parent = null;
    }

    @Override
    public void m_8037_() {
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = m_183277_(10);
            animal.m_21573_().m_5624_(parent, speed);
        }
    }
}
