/*
 * Covers saving and loading of lines. One test builds a line, stops the server and starts a second
 * one on the same save folder, expecting the same connections. The other decodes JSON that lacks
 * creationTime.
 */
package com.brileria.peterwolfszipline;

import com.brileria.peterwolfszipline.state.ZiplineConnection;
import com.brileria.peterwolfszipline.state.ZiplinePersistentState;

import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonParser;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.brileria.peterwolfszipline.registry.ModBlocks.ZIPLINE_STATION;
import static org.junit.jupiter.api.Assertions.assertEquals;

class PersistenceTest {
    @Test
    void linesAreThereAgainAfterARestartOnTheSameSave(@TempDir Path save) {
        MinecraftServer first = new MinecraftServer(save);
        class_3222 player = first.connect();
        // This single tick before placing is why the last assertion expects creationTime 1: the
        // line is built after one tick has run.
        first.tick();
        player.placeBlock(ZIPLINE_STATION, new class_2338(0, 80, 0));
        player.placeBlock(ZIPLINE_STATION, new class_2338(5, 70, 5));
        List<ZiplineConnection> built = ZiplinePersistentState.get(first.method_30002()).connections();
        first.stop();

        MinecraftServer second = new MinecraftServer(save);
        assertEquals(built, ZiplinePersistentState.get(second.method_30002()).connections());
        assertEquals(1, built.getFirst().creationTime());
    }

    @Test
    void savedLineWithoutCreationTimeLoadsWithZero() {
        // The JSON has no creationTime key, so the optional field's default of zero applies; only
        // creationTime and end are asserted.
        ZiplineConnection line = ZiplineConnection.CODEC.decode(JsonParser.parseString(
            "{\"start\": [0, 80, 0], \"end\": [5, 70, 5], \"dimension\": \"minecraft:overworld\","
                + " \"owner\": \"7f3b1c2e-0000-4000-8000-000000000001\"}"));
        assertEquals(0L, line.creationTime());
        assertEquals(new class_2338(5, 70, 5), line.end());
    }
}
