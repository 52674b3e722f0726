// Stand-in for Minecraft's LivingEntity: attributes, health, damage and death, effects, hands, and a
// tick that runs aiStep and travel (gravity, friction, water).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;
    private boolean dead;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.m_22297_(type);
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        // Only max health and movement speed are added here; the game's set also has knockback
        // resistance, armor and armor toughness.
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_);
    }

    @Override
    protected void m_8097_() {
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22245_(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    public boolean m_6107_() {
        return m_21224_();
    }

    public boolean m_6162_() {
        return false;
    }

    /**
     * This is always false here, where the game checks for a climbable block at the feet.
     */
    public boolean m_6147_() {
        return false;
    }

    public boolean m_6040_() {
        return false;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // This replaces any effect of the same kind and returns true; the game merges with an
        // existing one and may refuse it.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** hurt: takes the damage from health, and dies at 0. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || !m_6084_()) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        // The full amount is taken, with no armor reduction and no invulnerable window after a hit
        // as in the game.
        m_21153_(health - amount);
        if (health <= 0.0F) {
            m_6667_(source);
        }
        return true;
    }

    /** die: once; the body leaves the level at once (no death animation here). */
    public void m_6667_(DamageSource source) {
        if (!dead) {
            dead = true;
            m_142687_(RemovalReason.KILLED);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tickDown());
        // The attacker is forgotten 100 ticks after the hurt, as in the game.
        if (lastHurtByMob != null && f_19797_ - lastHurtByMobTimestamp > 100) {
            lastHurtByMob = null;
        }
        m_8107_();
    }

    /** aiStep: the server's AI, then travel. */
    public void m_8107_() {
        if (!m_6107_() && !m_9236_().f_46443_) {
            m_6140_();
        }
        m_7023_(Vec3.f_82478_);
    }

    protected void m_6140_() {
    }

    /** travel: moves by the motion, then applies gravity (none in water) and friction. */
    public void m_7023_(Vec3 input) {
        boolean inWater = m_20069_();
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 motion = m_20184_();
        double gravity = m_20068_() || inWater ? 0.0 : 0.08;
        // Ground friction is fixed at 0.546, plain block friction 0.6 times 0.91, where the game
        // reads the friction of the block below.
        double friction = inWater ? 0.8 : m_20096_() ? 0.546 : 0.91;
        m_20334_(motion.f_82479_ * friction, (motion.f_82480_ - gravity) * 0.98, motion.f_82481_ * friction);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            health = tag.m_128457_("Health");
        }
    }
}
