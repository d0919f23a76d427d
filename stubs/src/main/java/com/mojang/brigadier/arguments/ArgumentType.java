// Stand-in for Brigadier's ArgumentType (not served by Maven Central), written from the mod's
// calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Turns one word of a command line into an argument value. */
public interface ArgumentType<T> {
    /**
     * This stub parses one whole word. Brigadier's parse reads from a StringReader and may consume
     * more or less.
     */
    T parse(String word) throws CommandSyntaxException;
}
