package com.talvatro;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import host.ModLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The tests' view of the host: the mod loaded once through the loader (with the client), a fresh
 * flat level per test (stone below y 64), and the few things a player or the console does.
 */
public final class TestHost {
    private TestHost() {
    }

    public static ModLoader mod() {
        return ModLoader.load(true);
    }

    public static ServerLevel level() {
        mod();
        return new ServerLevel();
    }

    /** A new entity of the type at the point, added to the level. */
    public static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    public static Player player(ServerLevel level, double x, double z) {
        return spawn(level, EntityType.f_20532_, x, 64, z);
    }

    /** A rider keeps the strolls and the bases' wandering off, so only the creature's own goals move it. */
    public static <T extends Entity> T ridden(T mount) {
        EntityType.f_20532_.m_20615_(mount.m_9236_()).m_20329_(mount);
        return mount;
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.m_8793_(() -> true);
        }
    }

    /** Runs a command as the console (or as the entity, when one is given); returns its messages. */
    public static List<String> run(ServerLevel level, String command, int permission, Entity as) {
        List<String> messages = new ArrayList<>();
        CommandSourceStack source = new CommandSourceStack(m -> messages.add(m.getString()), new Vec3(0, 64, 0), level, permission, as);
        try {
            mod().commands.execute(command, source);
        } catch (CommandSyntaxException e) {
            messages.add(e.getMessage());
        }
        return messages;
    }

    /** A player's use of the stack on the top face of the block. */
    public static void useOnBlock(Player player, ItemStack stack, BlockPos block) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        Vec3 top = new Vec3(block.m_123341_() + 0.5, block.m_123342_() + 1, block.m_123343_() + 0.5);
        stack.m_41720_().m_6225_(new UseOnContext(player.m_9236_(), player, InteractionHand.MAIN_HAND, stack, new BlockHitResult(top, Direction.UP, block, false)));
    }

    public static <T extends Entity> List<T> all(ServerLevel level, Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** How many of the item lie dropped in the level. */
    public static int dropped(ServerLevel level, Item item) {
        return all(level, ItemEntity.class).stream().filter(e -> e.m_32055_().m_150930_(item)).mapToInt(e -> e.m_32055_().m_41613_()).sum();
    }
}
