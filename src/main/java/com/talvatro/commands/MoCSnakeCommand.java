/*
 * Registers the mocsnake command, gated on the root node by source.m_6761_(2), with two
 * subcommands that create SnakeEntity instances at the command source's position. spawn takes one
 * word and passes it to setSnakeType, while spawnall creates one snake for each entry of
 * SNAKE_TYPES and lines them up in a row.
 */
package com.talvatro.commands;

import com.talvatro.entity.SnakeEntity;
import com.talvatro.init.ModEntities;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class MoCSnakeCommand {

    /**
     * spawnall goes through these eight strings in order. spawn does not look its argument up
     * here, so any single word reaches setSnakeType.
     */
    private static final String[] SNAKE_TYPES = {
        "snake1", "snake2", "snake3", "snake4",
        "snake5", "snake6", "snake7", "snake8"
    };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // StringArgumentType.word() takes one unquoted word, so "mocsnake spawn snake3" hands
        // "snake3" to spawnSnake. The int each executes lambda returns becomes the command's
        // result.
        dispatcher.register(Commands.m_82127_("mocsnake")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("spawn")
                .then(Commands.m_82129_("type", StringArgumentType.word())
                    .executes(context -> spawnSnake(
                        context.getSource(),
                        StringArgumentType.getString(context, "type")
                    ))
                )
            )
            .then(Commands.m_82127_("spawnall")
                .executes(context -> spawnAllSnakes(context.getSource()))
            )
        );
    }

    /**
     * Returns 1 after adding the snake to the level and sending feedback. Returns 0, with no
     * feedback, when m_20615_ gives null.
     */
    private static int spawnSnake(CommandSourceStack source, String type) {
        ServerLevel level = source.m_81372_();
        Vec3 pos = source.m_81371_();
        
        SnakeEntity snake = ModEntities.SNAKE.get().m_20615_(level);
        if (snake != null) {
            snake.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            snake.setSnakeType(type);
            level.m_7967_(snake);
            
            source.m_288197_(() -> Component.m_237113_("Spawned snake type: " + type), true);
            return 1;
        }
        
        return 0;
    }

    private static int spawnAllSnakes(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        Vec3 pos = source.m_81371_();
        
        // offset grows only for snakes actually created, so a null leaves no gap. With all eight
        // created, the first coordinate is pos.f_82479_ plus 0, 2, 4 and so on up to 14.
        int offset = 0;
        for (String type : SNAKE_TYPES) {
            SnakeEntity snake = ModEntities.SNAKE.get().m_20615_(level);
            if (snake != null) {
                snake.m_6034_(pos.f_82479_ + (offset * 2), pos.f_82480_, pos.f_82481_);
                snake.setSnakeType(type);
                // m_21557_(true) is applied only on this path, not in spawnSnake.
                snake.m_21557_(true);
                level.m_7967_(snake);
                offset++;
            }
        }
        
        // Feedback is sent and 1 returned even when every m_20615_ call gave null.
        source.m_288197_(() -> Component.m_237113_("Spawned all snake types!"), true);
        return 1;
    }
}
