// Stand-in for Brigadier's CommandNode: one node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final String name;
    private final Predicate<S> requirement;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    protected CommandNode(String name, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.command = command;
        this.requirement = requirement;
    }

    /** Returns the value this node reads from one word, or null if the word does not match. */
    public abstract Object parse(String word) throws CommandSyntaxException;

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** Children in insertion order, literals before arguments. */
    public List<CommandNode<S>> getChildren() {
        return children.values().stream()
            .sorted(Comparator.comparing((CommandNode<S> child) -> !(child instanceof LiteralCommandNode)))
            .toList();
    }

    /** Adds the node; if a child of that name exists, the node's command and children are merged into it. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.putIfAbsent(node.name, node);
        if (existing == null) {
            return;
        }
        if (node.command != null) {
            existing.command = node.command;
        }
        for (CommandNode<S> grandchild : node.children.values()) {
            existing.addChild(grandchild);
        }
    }
}
