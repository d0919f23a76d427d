// Stand-in for Brigadier's Command (not served by Maven Central), written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The code that a command node runs once the whole input has been parsed. */
@FunctionalInterface
public interface Command<S> {
    /**
     * Brigadier's Command also has a SINGLE_SUCCESS constant; this stub has none.
     */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
