// Stand-in for Minecraft 1.21.11's PermissionCheck (the game cannot be had here), written from the mod's
// calls.
package net.minecraft;

/** Passes for a permission set of at least its level. */
public record class_12090(int level) {
    public boolean method_75022(class_12096 permissions) {
        return permissions.level() >= level;
    }
}
