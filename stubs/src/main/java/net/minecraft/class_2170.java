// Stand-in for Minecraft 1.21.11's CommandManager (the game cannot be had here), written from the mod's calls.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public final class class_2170 {
    /** The check for admins: permission level 3 or more. */
    public static final class_12090 field_31840 = new class_12090(3);

    private class_2170() {
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Where commands are registered; the stand-in server is a dedicated one. */
    public enum class_5364 {
        /**
         * The game's enum also holds ALL and INTEGRATED.
         */
        DEDICATED
    }
}
