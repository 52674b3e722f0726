// The example: loads the mod as a dedicated server would, then runs one command a line from
// standard input as the console (permission 4, at 0 64 0), prints what it answers, and ticks the
// level once after each. It also runs `execute as @e[type=<id>] run <command>` once per match.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
    private static final Pattern EXECUTE_AS = Pattern.compile("execute as @e\\[type=([^\\]]+)] run (.+)");

    public static void main(String[] args) throws Exception {
        ModLoader loader = ModLoader.load(false);
        ServerLevel level = new ServerLevel();
        CommandSourceStack console = new CommandSourceStack(message -> System.out.println(message.getString()), new Vec3(0, 64, 0), level, 4, null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String command = line.strip().replaceFirst("^/", "");
            if (command.isEmpty()) {
                continue;
            }
            System.out.println("> " + command);
            Matcher execute = EXECUTE_AS.matcher(command);
            // Only this one form of execute is handled, here rather than by a registered command;
            // any other execute line goes to the dispatcher as typed.
            if (execute.matches()) {
                ResourceLocation type = new ResourceLocation(execute.group(1));
                List<Entity> matches = level.getAllEntities().stream()
                        .filter(e -> type.equals(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()))).toList();
                if (matches.isEmpty()) {
                    System.out.println("No entity was found");
                }
                for (Entity entity : matches) {
                    run(loader, console.m_81329_(entity), execute.group(2));
                }
            } else {
                run(loader, console, command);
            }
            // The level ticks once per input line, not twenty times a second as on a running
            // server.
            level.m_8793_(() -> true);
        }
    }

    private static void run(ModLoader loader, CommandSourceStack source, String command) {
        try {
            loader.commands.execute(command, source);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }
}
