// Stand-in for Minecraft's GoalSelector: each tick, stops goals that cannot go on, starts goals
// whose flags are free (or held by a goal of a larger priority number), then ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no way to disable a flag, unlike the game's selector, which keeps goals that hold a disabled
 * flag from starting and stops any that are running.
 */
public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
    }

    public void m_25373_() {
        for (WrappedGoal goal : goals) {
            if (goal.running && !goal.goal.m_8045_()) {
                goal.stop();
            }
        }
        for (WrappedGoal goal : goals) {
            if (!goal.running && canReplaceAll(goal) && goal.goal.m_8036_()) {
                goals.stream().filter(other -> other.running && other.conflicts(goal)).forEach(WrappedGoal::stop);
                goal.running = true;
                goal.goal.m_8056_();
            }
        }
        for (WrappedGoal goal : new ArrayList<>(goals)) {
            if (goal.running) {
                goal.goal.m_8037_();
            }
        }
    }

    private boolean canReplaceAll(WrappedGoal goal) {
        return goals.stream().noneMatch(other -> other.running && other.conflicts(goal) && other.priority <= goal.priority);
    }

    private static class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        boolean conflicts(WrappedGoal other) {
            return other != this && goal.m_7684_().stream().anyMatch(other.goal.m_7684_()::contains);
        }

        void stop() {
            running = false;
            goal.m_8041_();
        }
    }
}
