// Stand-in for Minecraft 1.21.11's CommandRegistryAccess (the game cannot be had here); the mod's commands
// need nothing from it.
package net.minecraft;

public final class class_7157 {
}
