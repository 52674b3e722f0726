// Stand-in for Minecraft's FishingHook: a bobber that stays where it is put.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class FishingHook extends Projectile {
    public FishingHook(EntityType<? extends FishingHook> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }
}
