// Stand-in for Minecraft's Item: an item kind with its properties; by default it does nothing on use.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    @Nullable
    private final FoodProperties foodProperties;

    public Item(Properties properties) {
        this.foodProperties = properties.food;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** useOn: a use on a block. */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** use: a use in the air. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Nullable
    public FoodProperties m_41473_() {
        return foodProperties;
    }

    public static class Properties {
        @Nullable
        private FoodProperties food;

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
