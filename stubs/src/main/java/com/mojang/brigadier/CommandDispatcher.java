// Stand-in for Brigadier's CommandDispatcher (not served by Maven Central), written from the
// mod's calls and the stand-in server's.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the tree of registered commands and runs an input line against it, one word per node: a
 * literal child whose name is the word, else an argument child whose type parses it. A node whose
 * requirement refuses the source is not there for that source.
 */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * This stub returns nothing, while Brigadier's register returns the built node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        Map<String, Object> arguments = new HashMap<>();
        StringBuilder read = new StringBuilder();
        // This stub trims the input and splits on any run of whitespace. Brigadier expects exactly
        // one space between arguments.
        for (String word : input.trim().split("\\s+")) {
            read.append(read.length() == 0 ? "" : " ").append(word);
            node = child(node, word, source, arguments, read);
        }
        if (node.getCommand() == null) throw unknown(read);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String word, S source,
                                        Map<String, Object> arguments, CharSequence read)
            throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)
                    && child.getRequirement().test(source)) {
                return child;
            }
        }
        CommandSyntaxException parseError = null;
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && child.getRequirement().test(source)) {
                try {
                    arguments.put(argument.getName(), argument.getType().parse(word));
                    return child;
                } catch (CommandSyntaxException e) {
                    parseError = e;
                }
            }
        }
        throw parseError != null ? parseError : unknown(read);
    }

    private static CommandSyntaxException unknown(CharSequence read) {
        return new CommandSyntaxException("Unknown or incomplete command: " + read + "<--[HERE]");
    }
}
