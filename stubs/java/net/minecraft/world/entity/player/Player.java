// Stand-in for Minecraft's Player: a living entity with abilities and hands; no AI, no inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    public Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public Player(Level level) {
        this(EntityType.f_20532_, level);
    }

    public Abilities m_150110_() {
        return abilities;
    }
}
