// Stand-in for Minecraft 1.21.11's Uuids (the game cannot be had here), written from the mod's calls.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.UUID;

public final class class_4844 {
    /** A UUID as its text form. */
    public static final Codec<UUID> field_40825 = Codec.of(UUID::toString, data -> UUID.fromString((String) data));

    private class_4844() {
    }
}
