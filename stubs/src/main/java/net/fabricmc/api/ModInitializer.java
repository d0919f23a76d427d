// Stand-in for Fabric Loader's ModInitializer (not served by Maven Central), written from the
// mod's calls.
package net.fabricmc.api;

/** A mod's "main" entrypoint, named in its fabric.mod.json and run once as the game starts. */
public interface ModInitializer {
    void onInitialize();
}
