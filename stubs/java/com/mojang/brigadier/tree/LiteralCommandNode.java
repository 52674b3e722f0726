// Stand-in for Brigadier's LiteralCommandNode: matches its exact name.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    /**
     * Unlike Brigadier's constructor, this one takes no redirect, modifier or fork.
     */
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(literal, command, requirement);
    }

    @Override
    public Object parse(String word) {
        return word.equals(getName()) ? word : null;
    }
}
