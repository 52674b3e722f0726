// Stand-in for Minecraft's UseOnContext: a use of an item on a block.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final ItemStack stack;
    private final BlockHitResult hit;

    /**
     * The hand is dropped here; the game's context keeps it and gives it back.
     */
    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.stack = stack;
        this.hit = hit;
    }

    public Level m_43725_() {
        return level;
    }

    @Nullable
    public Player m_43723_() {
        return player;
    }

    public ItemStack m_43722_() {
        return stack;
    }

    public Vec3 m_43720_() {
        return hit.m_82450_();
    }

    public BlockPos m_8083_() {
        return hit.m_82425_();
    }

    public Direction m_43719_() {
        return hit.m_82434_();
    }
}
