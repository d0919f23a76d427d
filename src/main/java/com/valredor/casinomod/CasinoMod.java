/*
 * Mod entry point: hooks the casino command tree into each command registration and, once the
 * server has started, obtains its casino state.
 */
package com.valredor.casinomod;

import com.valredor.casinomod.command.CasinoCommands;
import com.valredor.casinomod.state.CasinoState;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CasinoMod implements ModInitializer {
    public static final String MOD_ID = "casinomod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing CasinoMod");
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                CasinoCommands.register(dispatcher)
        );
        // Calling get here only makes the casino state for this server be obtained at startup; the
        // returned value is discarded.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> CasinoState.get(server));
    }
}
