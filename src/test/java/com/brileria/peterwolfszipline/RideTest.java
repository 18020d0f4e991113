/*
 * Each test starts from the line that buildLine creates, uses stations through useBlock, and ticks
 * the server to follow the ride. Between them, the tests check a full ride from START to just
 * above END, the messages for the end station and for a station without a line, and the removal of
 * a saved line whose end block is missing. They also check that the ride stops when END breaks or
 * the rider disconnects.
 */
package com.brileria.peterwolfszipline;

import com.brileria.peterwolfszipline.state.ZiplineConnection;
import com.brileria.peterwolfszipline.state.ZiplinePersistentState;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.brileria.peterwolfszipline.registry.ModBlocks.ZIPLINE_STATION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RideTest extends HostTestBase {
    @BeforeEach
    void line() {
        buildLine();
    }

    @Test
    void usingTheStartStationRidesToTheEnd() {
        // Using START returns field_52422 and sets method_5740 at once. The 21 particles are one
        // drawing of the 10-long line: two points a block plus one more end point.
        assertEquals(class_1269.field_52422, player.useBlock(START));
        assertTrue(player.method_5740());
        assertEquals(21, overworld.particles().size());
        // The 1000-tick cap stops the loop even if the ride never ends, so the assertions below
        // fail instead of the test hanging.
        for (int tick = 0; tick < 1000 && player.method_5740(); tick++) {
            server.tick();
        }

        // The ride must end on END's block centre in x and z, at 73.05, which is 1.05 above END's
        // y of 72, with fall distance at 0. The extra tick checks that the player is no longer
        // moved.
        assertPosition(6.5, 73.05, 0.5);
        assertFalse(player.method_5740());
        assertEquals(0.0, player.fallDistance());
        server.tick();
        assertPosition(6.5, 73.05, 0.5);
    }

    @Test
    void endStationAndStationWithoutLineOnlyTellThePlayer() {
        assertEquals(class_1269.field_52422, player.useBlock(END));
        assertEquals("This is an end station: ride from the higher one.", actionBar(player).getLast());
        assertFalse(overworld.particles().isEmpty());

        class_2338 lone = new class_2338(90, 60, 0);
        overworld.setBlockState(lone, ZIPLINE_STATION.getDefaultState());
        player.useBlock(lone);
        assertEquals("First zipline station placed.", actionBar(player).getLast());
        assertFalse(player.method_5740());
    }

    @Test
    void lineWithoutItsEndBlockIsRefusedAndDropped() {
        class_2338 start = new class_2338(100, 80, 0);
        overworld.setBlockState(start, ZIPLINE_STATION.getDefaultState());
        ZiplinePersistentState state = ZiplinePersistentState.get(overworld);
        // No block is placed at this end position, so using the start station finds the end
        // missing.
        ZiplineConnection broken = new ZiplineConnection(start, new class_2338(120, 70, 0), class_1937.OVERWORLD, player.method_5667(), 0);
        state.addConnection(broken);

        player.useBlock(start);
        assertEquals("A zipline was removed.", actionBar(player).getLast());
        assertFalse(state.connections().contains(broken));
        assertFalse(player.method_5740());
    }

    @Test
    void rideEndsWithGravityRestoredWhenTheLineBreaksOrThePlayerLeaves() {
        player.useBlock(START);
        server.tick();
        overworld.breakBlock(END);
        server.tick();
        assertFalse(player.method_5740());
        // Breaking END mid-ride must stop the ride where the player is, without setting the player
        // down at the end point.
        assertNotEquals(73.05, player.method_73189().field_1351);
        assertEquals(List.of(), ZiplinePersistentState.get(overworld).connections());

        class_3222 leaver = server.connect();
        leaver.placeBlock(ZIPLINE_STATION, START);
        leaver.placeBlock(ZIPLINE_STATION, new class_2338(10, 60, 10));
        leaver.useBlock(START);
        server.tick();
        assertTrue(leaver.method_5740());
        server.disconnect(leaver);
        // The disconnect alone, with no tick after it, must clear method_5740.
        assertFalse(leaver.method_5740());
    }

    private void assertPosition(double x, double y, double z) {
        class_243 pos = player.method_73189();
        assertEquals(0.0, pos.method_1022(new class_243(x, y, z)), 1e-9);
    }
}
