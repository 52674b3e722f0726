// Stand-in for Brigadier's ArgumentCommandNode: parses one word with its argument type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement) {
        super(name, command, requirement);
        this.type = type;
    }

    @Override
    public T parse(String word) throws CommandSyntaxException {
        // Characters the type leaves unread are ignored; Brigadier fails unless a space or the end
        // follows.
        return type.parse(new StringReader(word));
    }
}
