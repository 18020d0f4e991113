/*
 * Sets up the zip-line mod on the server. It registers the mod's blocks and then hooks two server
 * events. At the end of every server tick, player state, rides and visuals are updated in that
 * order. When a player disconnects, any ride they are on is cancelled. id builds a namespaced
 * class_2960 from MOD_ID and a path.
 */
package com.brileria.peterwolfszipline;

import com.brileria.peterwolfszipline.registry.ModBlocks;
import com.brileria.peterwolfszipline.ride.ZiplineRideManager;
import com.brileria.peterwolfszipline.ride.ZiplineVisualManager;
import com.brileria.peterwolfszipline.state.ZiplinePlayerState;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PeterwolfsZiplineMod implements ModInitializer {
    public static final String MOD_ID = "peterwolfs_zipline";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModBlocks.register();
        // The three managers share one tick callback, so rides always advance before the visual
        // pass in the same tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            ZiplinePlayerState.tick(server);
            ZiplineRideManager.tick(server);
            ZiplineVisualManager.tick(server);
        });
        // cancelRide restores the gravity flag saved when the ride began, so a player who leaves
        // mid-ride does not keep the flag the ride set.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> ZiplineRideManager.cancelRide(handler.field_14140));
        LOGGER.info("Registered Peter Wolf's Zip-line");
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
