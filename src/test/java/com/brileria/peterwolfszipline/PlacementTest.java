/*
 * Drives station placement through the server and checks stored lines, the player's pending
 * station and the messages sent. Two placements in one dimension at different heights store one
 * connection from the higher station to the lower. Between the two placements, each tick shows an
 * action-bar readout measured from the pending station. Equal heights, another dimension, a
 * repeated position and a duplicate line each get a case, and ZiplineMath results are checked
 * directly.
 */
package com.brileria.peterwolfszipline;

import com.brileria.peterwolfszipline.state.ZiplineConnection;
import com.brileria.peterwolfszipline.state.ZiplinePersistentState;
import com.brileria.peterwolfszipline.state.ZiplinePlayerState;
import com.brileria.peterwolfszipline.util.ZiplineMath;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.brileria.peterwolfszipline.registry.ModBlocks.ZIPLINE_STATION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class PlacementTest extends HostTestBase {
    /**
     * LOW and HIGH differ by 10 in y and 40 in x: a drop of 10, a length of sqrt(1700) ≈ 41.2
     * shown as 41, and a slope of 10 / 40 = 25%.
     */
    private static final class_2338 LOW = new class_2338(0, 70, 0);
    private static final class_2338 HIGH = new class_2338(40, 80, 0);

    private class_3218 nether;

    @BeforeEach
    void findNether() {
        nether = server.method_3847(class_1937.NETHER);
    }

    @Test
    void twoPlacementsBuildOneLineFromTheHigherStation() {
        player.placeBlock(ZIPLINE_STATION, LOW);
        // These two ticks make the expected creationTime 2; the first two chat messages, sent
        // before the line exists, are not compared.
        server.tick();
        server.tick();
        player.placeBlock(ZIPLINE_STATION, HIGH);

        assertEquals(List.of(new ZiplineConnection(HIGH, LOW, class_1937.OVERWORLD, player.method_5667(), 2)), lines());
        List<String> chat = chat(player);
        assertEquals(List.of(
            "Zipline created: drop 10 blocks, length 41 blocks, slope 25%.",
            "The higher station is the start.",
            "The lower station is the end."), chat.subList(2, chat.size()));
    }

    @Test
    void placementRules() {
        // Equal heights: refused, and the pending station is dropped.
        player.placeBlock(ZIPLINE_STATION, LOW);
        // This position has LOW's height, so the placement is refused and the pending LOW is
        // cleared rather than kept.
        player.placeBlock(ZIPLINE_STATION, new class_2338(5, 70, 0));
        assertEquals("The two stations must be at different heights. Place a new first station.", chat(player).getLast());
        assertNull(ZiplinePlayerState.getPending(player));

        // A pending station in another dimension is replaced.
        player.placeBlock(ZIPLINE_STATION, LOW);
        teleport(player, nether, 0, 64, 0);
        // The pending LOW is in the overworld, so this nether placement becomes the new pending
        // station instead of forming a line.
        player.placeBlock(ZIPLINE_STATION, new class_2338(0, 50, 0));
        assertEquals(new ZiplinePlayerState.PendingStation(class_1937.NETHER, new class_2338(0, 50, 0)), ZiplinePlayerState.getPending(player));

        // The same position again keeps it pending and says nothing.
        int said = chat(player).size();
        player.placeBlock(ZIPLINE_STATION, new class_2338(0, 50, 0));
        assertEquals(said, chat(player).size());
        assertEquals(List.of(), lines());

        // A line already there is not added twice.
        teleport(player, overworld, 0, 64, 0);
        for (int i = 0; i < 2; i++) {
            player.placeBlock(ZIPLINE_STATION, LOW);
            player.placeBlock(ZIPLINE_STATION, HIGH);
        }
        assertEquals(1, lines().size());
    }

    @Test
    void pendingStationShowsTheHeightReadoutEachTick() {
        // Readouts are measured from the block positions: (4, 73, 0) is 3 higher than LOW, with
        // length sqrt(16 + 9) = 5 and slope 3 / 4 = 75%; (0, 64, 8) is 6 lower, with length
        // sqrt(64 + 36) = 10 and slope 6 / 8; (3, 70, 4) is level, with length 5 and no slope.
        player.placeBlock(ZIPLINE_STATION, LOW);
        teleport(player, overworld, 4.5, 73, 0.5);
        server.tick();
        teleport(player, overworld, 0.5, 64, 8.5);
        server.tick();
        teleport(player, overworld, 3.5, 70, 4.5);
        server.tick();
        assertEquals(List.of(
            "3 blocks higher than the first station (y 70), length 5, slope 75%",
            "6 blocks lower than the first station (y 70), length 10, slope 75%",
            "Same level as the first station (y 70), length 5"), actionBar(player));

        // A pending station is dropped on the next tick after the player changes dimension, and no
        // readout is sent for that tick.
        teleport(player, nether, 0.5, 70, 0.5);
        server.tick();
        assertNull(ZiplinePlayerState.getPending(player));
        assertEquals(3, actionBar(player).size());
    }

    @Test
    void speedAndZeroDistanceCases() {
        assertEquals(0.49, ZiplineMath.speed(new class_2338(0, 50, 0), new class_2338(40, 40, 0)), 1e-9);
        assertEquals(1.5, ZiplineMath.speed(new class_2338(0, 300, 0), new class_2338(1, 0, 0)));
        // A purely vertical line has no horizontal run, yet the expected slope is 0. A zero-length
        // segment gives progress 0.
        ZiplineMath.ZiplineRouteMetrics vertical = ZiplineMath.routeMetrics(new class_2338(0, 10, 0), new class_2338(0, 0, 0));
        assertEquals(0.0, vertical.slopePercent());
        assertEquals(10, vertical.roundedLineDistance());
        class_243 point = new class_243(1, 2, 3);
        assertEquals(0.0, ZiplineMath.progressOnSegment(new class_243(5, 5, 5), point, point));
    }

    private List<ZiplineConnection> lines() {
        return ZiplinePersistentState.get(overworld).connections();
    }

}
