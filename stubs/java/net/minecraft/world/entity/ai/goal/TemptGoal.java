// Stand-in for Minecraft's TemptGoal: follows the nearest player within 10 blocks who holds the item.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    protected final PathfinderMob f_25924_;
    private final double speed;
    private final Ingredient items;
    @Nullable
    protected Player f_25925_;

    /**
     * canScare is ignored here; in Minecraft it lets sudden player movement end the temptation.
     */
    public TemptGoal(PathfinderMob mob, double speed, Ingredient items, boolean canScare) {
        this.f_25924_ = mob;
        this.speed = speed;
        this.items = items;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        f_25925_ = f_25924_.m_9236_().m_6907_().stream()
                .filter(p -> p.m_20270_(f_25924_) < 10.0F && (items.test(p.m_21120_(InteractionHand.MAIN_HAND)) || items.test(p.m_21120_(InteractionHand.OFF_HAND))))
                .min(Comparator.comparingDouble(f_25924_::m_20270_)).orElse(null);
        return f_25925_ != null;
    }

    @Override
    public void m_8041_() {
        f_25925_ = null;
        f_25924_.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        // The mob never looks at the player here, and it can be tempted again at once; Minecraft
        // does both.
        if (f_25924_.m_20270_(f_25925_) < 2.5F) {
            f_25924_.m_21573_().m_26573_();
        } else {
            f_25924_.m_21573_().m_5624_(f_25925_, speed);
        }
    }
}
