// Stand-in for Minecraft's MinecraftServer: an overworld and a nether on one save folder, and the
// players online. The first server of a process initializes the mods, as the game's start does.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private int ticks;

    public MinecraftServer(Path saveFolder) {
        ModLoader.initializeMods();
        for (class_5321<class_1937> dimension : List.of(class_1937.OVERWORLD, class_1937.NETHER)) {
            levels.put(dimension, new class_3218(this, dimension, saveFolder.resolve(dimension.id().path()).resolve("data")));
        }
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public int method_3780() {
        return ticks;
    }

    public class_3218 method_30002() {
        return levels.get(class_1937.OVERWORLD);
    }

    public class_3218 method_3847(class_5321<class_1937> dimension) {
        return levels.get(dimension);
    }

    /**
     * A player joins at the overworld's spawn point, (0.5, 64, 0.5).
     */
    public class_3222 connect() {
        class_3222 player = new class_3222(method_30002(), new class_243(0.5, 64.0, 0.5));
        playerManager.add(player);
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.remove(player);
    }

    /**
     * Counts the tick, moves each player by its velocity, then fires END_SERVER_TICK.
     */
    public void tick() {
        ticks++;
        playerManager.method_14571().forEach(class_3222::moveByVelocity);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /**
     * Writes the saved data marked dirty.
     */
    public void save() {
        levels.values().forEach(level -> level.method_17983().save());
    }

    /**
     * Disconnects every player, then saves.
     */
    public void stop() {
        List.copyOf(playerManager.method_14571()).forEach(this::disconnect);
        save();
    }
}
