// Stand-in for Minecraft 1.21.11's PermissionSet (the game cannot be had here): a permission level, 4 for an
// operator.
package net.minecraft;

public record class_12096(int level) {
}
