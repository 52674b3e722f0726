package com.talvatro.entity.base;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Tame state and owner live in getPersistentData under "Tame" and "OwnerUUID". No owner is stored
 * as an empty string.
 */
public abstract class BreedableMoCEntity extends Animal {
    protected BreedableMoCEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Any two distinct BreedableMoCEntity instances of the same class qualify, as long as both have
     * m_27593_ true.
     */
    public boolean m_7848_(Animal other) {
        if (other == this) {
            return false;
        } else if (other instanceof BreedableMoCEntity && other.getClass() == this.getClass()) {
            BreedableMoCEntity mate = (BreedableMoCEntity)other;
            return this.m_27593_() && mate.m_27593_();
        } else {
            return false;
        }
    }

    /**
     * The child comes only from this parent's createChild, and a null result passes through. The
     * owner UUID is copied as stored, so the baby keeps an owner who is offline or elsewhere.
     */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        BreedableMoCEntity baby = this.createChild(level);
        if (baby != null) {
            baby.m_6863_(true);
            if (this.isTame()) {
                baby.setTame(true);
                baby.setOwnerUUID(this.getOwnerUUID());
            }
        }

        return baby;
    }

    protected abstract BreedableMoCEntity createChild(Level level);

    public void m_27595_(@Nullable Player player) {
        super.m_27595_(player);
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123750_, this.m_20208_(0.5D), this.m_20187_() + 0.5D, this.m_20262_(0.5D), 0.0D, 0.0D, 0.0D);
        }

    }

    /**
     * An untamed animal given an item that isTamingItem accepts is tamed on one try in three, as in
     * TameableMoCEntity. Feeding is consumed here only when m_6898_ matches, m_146764_ is 0 and
     * m_27593_ is false. Every other case falls through to the parent.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (!this.isTame() && this.isTamingItem(itemstack)) {
            if (!player.m_9236_().f_46443_) {
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.setTame(true);
                    this.setOwnerUUID(player.m_20148_());
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.m_9236_().m_7605_(this, (byte) 7);
                } else {
                    this.m_9236_().m_7605_(this, (byte) 6);
                }
            }
            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
            return InteractionResult.m_19078_(player.m_9236_().f_46443_);
        }
        if (this.m_6898_(itemstack) && this.m_146764_() == 0 && !this.m_27593_()) {
            this.m_142075_(player, hand, itemstack);
            this.m_27595_(player);
            return InteractionResult.SUCCESS;
        } else {
            return super.m_6071_(player, hand);
        }
    }

    /**
     * An empty getTemptItems list means no stack ever matches.
     */
    public boolean m_6898_(ItemStack stack) {
        return this.getTemptItems().stream().anyMatch(ingredient -> ingredient.test(stack));
    }

    protected boolean isBreedingItem(ItemStack stack) {
        return this.m_6898_(stack);
    }

    protected abstract List<Ingredient> getTemptItems();

    public void m_8107_() {
        super.m_8107_();
        // Spawns a particle on every call while m_27593_ holds, not just once.
        if (!this.m_9236_().f_46443_ && this.m_27593_()) {
            this.m_9236_().m_7106_(ParticleTypes.f_123750_, this.m_20208_(0.5D), this.m_20187_() + 0.5D, this.m_20262_(0.5D), 0.0D, 0.0D, 0.0D);
        }

    }

    public boolean isTame() {
        return this.getPersistentData().m_128471_("Tame");
    }

    public void setTame(boolean tame) {
        this.getPersistentData().m_128379_("Tame", tame);
    }

    public boolean isOwnedBy(LivingEntity entity) {
        // Throws on a null entity. With no owner, equals(null) gives false.
        return entity.m_20148_().equals(this.getOwnerUUID());
    }

    @Nullable
    public LivingEntity getOwner() {
        // Malformed stored text makes getOwnerUUID throw IllegalArgumentException, and that is
        // turned into null here, as is no owner at all.
        try {
            return this.getOwnerUUID() == null ? null : this.m_9236_().m_46003_(this.getOwnerUUID());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Nullable
    public UUID getOwnerUUID() {
        String uuid = this.getPersistentData().m_128461_("OwnerUUID");
        // UUID.fromString throws on non-empty text that is not a UUID. Callers other than getOwner
        // see that exception.
        return uuid.isEmpty() ? null : UUID.fromString(uuid);
    }

    public void setOwnerUUID(@Nullable UUID uuid) {
        // null is stored as "", which getOwnerUUID reads back as null.
        this.getPersistentData().m_128359_("OwnerUUID", uuid == null ? "" : uuid.toString());
    }

    protected boolean isTamingItem(ItemStack stack) {
        return false;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22277_, 16.0D);
    }
}
