// Stand-in for Brigadier's CommandSyntaxException (not served by Maven Central), written from the
// mod's calls.
package com.mojang.brigadier.exceptions;

/** A command line that cannot be parsed or run; its message is shown to whoever typed it. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
