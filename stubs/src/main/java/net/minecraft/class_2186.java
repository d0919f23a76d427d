// Stand-in for Minecraft 1.21.11's EntityArgumentType (the game cannot be had here), written from the mod's
// calls.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;
import java.util.Random;

/** One or more players: a name, @a (all), @s (the source), @p (the nearest: the source) or @r (one at random). */
public final class class_2186 implements ArgumentType<String> {
    private static final Random RANDOM = new Random();

    private class_2186() {
    }

    public static class_2186 method_9308() {
        return new class_2186();
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        // Selectors with bracketed options, such as @a[limit=1], fail here but parse in the game.
        if (word.startsWith("@") && !word.matches("@[aspr]")) throw new CommandSyntaxException("Unknown selector type '" + word + "'");
        return word;
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        List<class_3222> online = context.getSource().method_9211().method_3760().getPlayerList();
        List<class_3222> found = switch (selector) {
            case "@a" -> online;
            case "@s", "@p" -> List.of(context.getSource().method_9207());
            case "@r" -> online.isEmpty() ? online : List.of(online.get(RANDOM.nextInt(online.size())));
            default -> online.stream().filter(p -> p.method_7334().name().equalsIgnoreCase(selector)).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
