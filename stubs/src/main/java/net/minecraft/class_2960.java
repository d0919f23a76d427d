// Stand-in for Minecraft 1.21.11's Identifier (the game cannot be had here), written from the mod's calls.
package net.minecraft;

/** A "namespace:path" id; the namespace is minecraft when none is given. */
public record class_2960(String namespace, String path) {
    /** Returns null when the id holds a character that ids may not have. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        String namespace = colon <= 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9_./-]*") ? new class_2960(namespace, path) : null;
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
