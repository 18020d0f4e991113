/*
 * Checks that constructing a server is enough to run the mod's initializer. The station block and
 * its class_1747 item must share one registry id. The item must be among the entries built for the
 * tab key class_7706.field_40197. The mod must have listeners on both the end-of-tick and the
 * disconnect events.
 */
package com.brileria.peterwolfszipline;

import com.brileria.peterwolfszipline.block.ZiplineStationBlock;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModInitTest {
    @Test
    void startingTheHostRegistersStationItemTabEntryAndListeners(@TempDir Path save) {
        new MinecraftServer(save);

        class_2960 id = class_2960.method_60655("peterwolfs_zipline", "zipline_station");
        class_2248 block = class_7923.field_41175.get(id);
        class_1792 item = class_7923.field_41178.get(id);
        assertInstanceOf(ZiplineStationBlock.class, block);
        assertSame(block, assertInstanceOf(class_1747.class, item).getBlock());
        assertTrue(class_1761.entriesOf(class_7706.field_40197).contains(item));
        assertTrue(fromMod(ServerTickEvents.END_SERVER_TICK.listeners()));
        assertTrue(fromMod(ServerPlayConnectionEvents.DISCONNECT.listeners()));
    }

    /**
     * Listeners are matched by class-name prefix, so lambdas and nested classes compiled inside
     * PeterwolfsZiplineMod count, but a listener declared in another class of the mod does not.
     */
    private static boolean fromMod(List<?> listeners) {
        return listeners.stream().anyMatch(listener -> listener.getClass().getName().startsWith(PeterwolfsZiplineMod.class.getName()));
    }
}
