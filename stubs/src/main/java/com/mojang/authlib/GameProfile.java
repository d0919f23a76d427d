// Stand-in for authlib's GameProfile (not served by Maven Central), written from the mod's calls.
package com.mojang.authlib;

import java.util.UUID;

/** A player's profile: the UUID and the name. */
public record GameProfile(UUID id, String name) {
}
