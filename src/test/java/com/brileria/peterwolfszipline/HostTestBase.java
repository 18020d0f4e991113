/*
 * Gives each test a fresh server on its own temporary save, plus that server's overworld and one
 * connected player, all set up again before every test method. Subclasses build the shared line
 * with buildLine and read back what a player was sent: chat and actionBar split the player's
 * recorded packets into chat lines and action-bar lines.
 */
package com.brileria.peterwolfszipline;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5894;
import net.minecraft.class_7439;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import static com.brileria.peterwolfszipline.registry.ModBlocks.ZIPLINE_STATION;

/**
 * A new stand-in server with one player at spawn, and that player's messages as the client shows
 * them.
 */
abstract class HostTestBase {
    /**
     * START and END differ by 6 in x and 8 in y, so the line between them is sqrt(36 + 64) = 10
     * long.
     */
    static final class_2338 START = new class_2338(0, 80, 0);
    static final class_2338 END = new class_2338(6, 72, 0);

    MinecraftServer server;
    class_3218 overworld;
    class_3222 player;

    @BeforeEach
    void startServer(@TempDir Path save) {
        server = new MinecraftServer(save);
        overworld = server.method_30002();
        player = server.connect();
    }

    /**
     * A line of length 10 from START down to END.
     */
    void buildLine() {
        player.placeBlock(ZIPLINE_STATION, START);
        player.placeBlock(ZIPLINE_STATION, END);
    }

    static void teleport(class_3222 who, class_3218 level, double x, double y, double z) {
        who.method_48105(level, x, y, z, Set.of(), 0, 0, false);
    }

    /**
     * Overlay-flagged class_7439 messages are left out here, and actionBar collects only
     * class_5894 packets, so such a message appears in neither list.
     */
    static List<String> chat(class_3222 who) {
        return who.field_13987.sentPackets().stream()
            .filter(packet -> packet instanceof class_7439 message && !message.overlay())
            .map(packet -> ((class_7439) packet).content().getString())
            .toList();
    }

    static List<String> actionBar(class_3222 who) {
        return who.field_13987.sentPackets().stream()
            .filter(packet -> packet instanceof class_5894)
            .map(packet -> ((class_5894) packet).text().getString())
            .toList();
    }
}
