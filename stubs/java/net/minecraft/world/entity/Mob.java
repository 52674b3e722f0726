// Stand-in for Minecraft's Mob: goals, target goals, navigation, target, aggression, NoAI, and a
// player's interaction.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected PathNavigation f_21344_;
    @Nullable
    private LivingEntity target;
    private boolean aggressive, noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = new PathNavigation(this);
        if (level != null && !level.f_46443_) {
            this.m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        // Follow range stays at its default 32 here; the game's mob set gives 16 and also adds
        // attack knockback.
        return LivingEntity.m_21183_().m_22266_(Attributes.f_22277_);
    }

    protected void m_8099_() {
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    /** serverAiStep: target goals, goals, then navigation; nothing for a NoAI mob. */
    @Override
    protected void m_6140_() {
        if (!noAi) {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
            f_21344_.m_7638_();
        }
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public boolean m_5912_() {
        return aggressive;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public boolean m_21525_() {
        return noAi;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // This returns the data unchanged; the game also sets left-handedness and a follow-range
        // bonus here.
        return spawnData;
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** doHurtTarget: hurts the target by the mob's attack damage. */
    public boolean m_7327_(Entity target) {
        // Only attack damage counts; the game also adds enchantment damage and knockback.
        return target.m_6469_(m_9236_().m_269111_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    public boolean m_6573_(Player player) {
        return true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("NoAI", noAi);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        noAi = tag.m_128471_("NoAI");
    }
}
