// Stand-in for the start of a Minecraft 1.21.11 dedicated server with Fabric Loader (neither can
// be had here). It loads the mods the way Fabric does, through their fabric.mod.json, starts the
// server on a world folder (the first argument, "world" by default) and reads its console.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Enumeration;

import net.fabricmc.api.ModInitializer;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Thread.currentThread().setName("server");
        // The server's log goes with its console output, at info whatever Maven's -q asked of slf4j.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        loadMods();
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"), System.out);
        server.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = console.readLine()) != null && server.runConsoleLine(line)) {
            // each line has run
        }
        server.save();
    }

    /** Fabric Loader's part: creates each "main" entrypoint of every fabric.mod.json and calls onInitialize. */
    public static void loadMods() throws IOException, ReflectiveOperationException {
        Enumeration<URL> modFiles = Main.class.getClassLoader().getResources("fabric.mod.json");
        while (modFiles.hasMoreElements()) {
            JsonObject entrypoints;
            try (Reader reader = new InputStreamReader(modFiles.nextElement().openStream(), StandardCharsets.UTF_8)) {
                entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            }
            if (entrypoints == null || !entrypoints.has("main")) continue;
            // Only plain class names under "main" run here; Fabric Loader also takes object
            // entries and runs "server" entrypoints.
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
                Class<?> type = Class.forName(entrypoint.getAsString());
                ((ModInitializer) type.getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }
}
