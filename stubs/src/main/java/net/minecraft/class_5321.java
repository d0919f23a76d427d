// Stand-in for Minecraft 1.21.11's RegistryKey (the game cannot be had here): the key of a registered thing,
// such as a world.
package net.minecraft;

public record class_5321<T>(String id) {
}
