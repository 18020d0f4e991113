package com.brileria.peterwolfszipline.example;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2596;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5894;
import net.minecraft.class_7439;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Does the host's part for one short session on the stand-in host: starting the server initializes
 * the mod from its fabric.mod.json; one player places a station at each of two positions, uses the
 * higher one and rides until the ride is over. Prints what the player was told and where it ended.
 * Arguments: x1 y1 z1 x2 y2 z2, the two stations (default 0 80 0 40 70 0).
 */
public final class ZiplineExample {
    private ZiplineExample() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 0 && args.length != 6) {
            System.err.println("Arguments: x1 y1 z1 x2 y2 z2");
            System.exit(2);
        }
        int[] c = args.length == 6 ? Arrays.stream(args).mapToInt(Integer::parseInt).toArray() : new int[] {0, 80, 0, 40, 70, 0};
        class_2338 first = new class_2338(c[0], c[1], c[2]);
        class_2338 second = new class_2338(c[3], c[4], c[5]);

        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("zipline-save"));
        class_3222 player = server.connect();
        class_2248 station = class_7923.field_41175.get(class_2960.parse("peterwolfs_zipline:zipline_station"));
        player.placeBlock(station, first);
        // One tick while the second station is pending shows the height readout.
        server.tick();
        player.placeBlock(station, second);
        player.useBlock(first.method_10264() >= second.method_10264() ? first : second);
        // The ride turns the player's gravity off until it is over.
        for (int tick = 0; player.method_5740() && tick < 10_000; tick++) {
            server.tick();
        }

        for (class_2596 packet : player.field_13987.sentPackets()) {
            if (packet instanceof class_7439 chat) {
                System.out.println((chat.overlay() ? "[action bar] " : "[chat] ") + chat.content().getString());
            } else if (packet instanceof class_5894 overlay) {
                System.out.println("[action bar] " + overlay.text().getString());
            }
        }
        System.out.println("Player ended at " + player.method_73189() + " in " + player.method_51469().method_27983().id()
                + " after " + server.method_3780() + " ticks");
        server.stop();
    }
}
