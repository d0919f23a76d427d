// Stand-in for Minecraft 1.21.11's ComponentType (the game cannot be had here): a key for a kind of data
// that an item stack holds.
package net.minecraft;

public final class class_9331<T> {
}
