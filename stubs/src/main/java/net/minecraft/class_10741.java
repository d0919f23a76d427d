// Stand-in for Minecraft 1.21.11's PersistentStateType (the game cannot be had here): the id, a way to make a
// new state, and the codec that writes and reads it (the data-fix type is null for the mod).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public record class_10741<T extends class_18>(String id, Supplier<T> constructor, Codec<T> codec, Object dataFixType) {
}
