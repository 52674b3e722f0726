// Stand-in for Brigadier's CommandSyntaxException: thrown when input cannot be parsed or executed.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
