// Stand-in for Minecraft's AbstractHorse: tamed state, jumping, and the player riding it.
package net.minecraft.world.entity.animal.horse;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    private boolean tamed, jumping;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_30627_() {
        return Mob.m_21552_().m_22266_(Attributes.f_22288_).m_22268_(Attributes.f_22276_, 53.0).m_22268_(Attributes.f_22279_, 0.225);
    }

    public boolean m_30614_() {
        return tamed;
    }

    public void m_30651_(boolean tamed) {
        this.tamed = tamed;
    }

    public boolean m_30616_() {
        return jumping;
    }

    public void m_30655_(boolean jumping) {
        this.jumping = jumping;
    }

    /** canJump */
    public boolean m_7132_() {
        // Being tamed is enough here; Minecraft requires a saddle.
        return m_30614_();
    }

    /** isSaddleable */
    public boolean m_6741_() {
        return m_6084_() && !m_6162_() && m_30614_();
    }

    /** getControllingPassenger: the player riding it. */
    @Override
    @Nullable
    public LivingEntity m_6688_() {
        // No saddle is needed here; Minecraft lets a player steer only a saddled horse.
        return m_146895_() instanceof Player player ? player : null;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Tame", tamed);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        tamed = tag.m_128471_("Tame");
    }
}
