// Stand-in for Brigadier's CommandDispatcher: holds the command tree and executes input against it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Adds the command to the root; a literal already registered there gets the new children merged in. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Splits the input on single spaces, walks the tree and runs the command at the last word's node. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<CommandSyntaxException> parseErrors = new ArrayList<>();
        Command<S> command = resolve(root, input.split(" ", -1), 0, source, arguments, parseErrors);
        if (command == null) {
            throw parseErrors.isEmpty() ? new CommandSyntaxException("Unknown or incomplete command") : parseErrors.get(0);
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    /** Finds the command for words[index..], or null if no usable path matches; collects parse errors. */
    private Command<S> resolve(CommandNode<S> node, String[] words, int index, S source,
                               Map<String, Object> arguments, List<CommandSyntaxException> parseErrors) {
        if (index == words.length) {
            return node.getCommand();
        }
        for (CommandNode<S> child : node.getChildren()) {
            if (words[index].isEmpty() || !child.canUse(source)) {
                continue;
            }
            Object value;
            try {
                value = child.parse(words[index]);
            } catch (CommandSyntaxException e) {
                parseErrors.add(e);
                continue;
            }
            if (value == null) {
                continue;
            }
            if (child instanceof ArgumentCommandNode) {
                arguments.put(child.getName(), value);
            }
            Command<S> found = resolve(child, words, index + 1, source, arguments, parseErrors);
            if (found != null) {
                return found;
            }
            if (child instanceof ArgumentCommandNode) {
                arguments.remove(child.getName());
            }
        }
        return null;
    }
}
