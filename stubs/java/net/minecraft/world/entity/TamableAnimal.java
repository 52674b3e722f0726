// Stand-in for Minecraft's TamableAnimal: tame state, owner and sitting.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private boolean tame, orderedToSit, inSittingPose;
    @Nullable
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() {
        return tame;
    }

    public void m_7105_(boolean tame) {
        // The game's setter also reassesses the goals that depend on being tame; this only stores
        // the flag.
        this.tame = tame;
    }

    @Nullable
    public UUID m_21805_() {
        return ownerUUID;
    }

    public void m_21816_(@Nullable UUID uuid) {
        this.ownerUUID = uuid;
    }

    /** tame: the player becomes the owner. */
    public void m_21828_(Player player) {
        m_7105_(true);
        m_21816_(player.m_20148_());
    }

    @Nullable
    public LivingEntity m_21826_() {
        return ownerUUID == null ? null : m_9236_().m_46003_(ownerUUID);
    }

    public boolean m_21825_() {
        return inSittingPose;
    }

    public void m_21837_(boolean sitting) {
        this.inSittingPose = sitting;
    }

    public boolean m_21827_() {
        return orderedToSit;
    }

    public void m_21839_(boolean sitting) {
        this.orderedToSit = sitting;
    }

    /** As in the game, "Sitting" is the ordered-to-sit field itself, and loading it sets the pose. */
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            m_21816_(tag.m_128342_("Owner"));
            m_7105_(true);
        }
        orderedToSit = tag.m_128471_("Sitting");
        m_21837_(orderedToSit);
    }
}
