// Stand-in for Minecraft's Animal: food, love, mating and the baby that breeding gives.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /** checkAnimalSpawnRules: animals spawn on grass. */
    public static boolean m_218104_(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Only grass below counts here, and light is never checked; Minecraft accepts any block in
        // its animals-spawnable-on tag and needs enough light.
        return level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50440_);
    }

    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42405_);
    }

    public boolean m_27593_() {
        return inLove > 0;
    }

    public void m_27595_(@Nullable Player player) {
        inLove = 600;
    }

    public void m_27594_() {
        inLove = 0;
    }

    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == getClass() && m_27593_() && other.m_27593_();
    }

    /** mobInteract: food makes an adult fall in love. */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack) && !m_9236_().f_46443_ && m_146764_() == 0 && !m_27593_()) {
            m_142075_(player, hand, stack);
            m_27595_(player);
            return InteractionResult.SUCCESS;
        }
        // Food given to a baby falls through to the parent class here; Minecraft uses the food up
        // to make the baby grow.
        return super.m_6071_(player, hand);
    }

    /** usePlayerItem: one item, unless the player builds instantly. */
    protected void m_142075_(Player player, InteractionHand hand, ItemStack stack) {
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    /** spawnChildFromBreeding: the baby joins the level and both parents rest. */
    public void m_27563_(ServerLevel level, Animal partner) {
        // No experience drops here; in Minecraft, breeding drops experience.
        AgeableMob child = m_142606_(level, partner);
        if (child != null) {
            child.m_6863_(true);
            child.m_6034_(m_20185_(), m_20186_(), m_20189_());
            m_146762_(6000);
            partner.m_146762_(6000);
            m_27594_();
            partner.m_27594_();
            level.m_7967_(child);
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_146764_() != 0) {
            inLove = 0;
        } else if (inLove > 0) {
            inLove--;
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", inLove);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inLove = tag.m_128451_("InLove");
    }
}
