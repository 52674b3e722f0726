// Stand-in for Minecraft's AgeableMob: age below 0 is a baby, which grows up as it ticks.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    public int m_146764_() {
        return age;
    }

    public void m_146762_(int age) {
        this.age = age;
    }

    @Override
    public boolean m_6162_() {
        return m_146764_() < 0;
    }

    public void m_6863_(boolean baby) {
        m_146762_(baby ? -24000 : 0);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Ages on both sides; Minecraft ages only on the server and syncs the baby flag.
        if (m_6084_() && age != 0) {
            age += age < 0 ? 1 : -1;
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        age = tag.m_128451_("Age");
    }
}
