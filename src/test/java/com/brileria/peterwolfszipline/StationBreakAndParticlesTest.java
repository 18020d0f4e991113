/*
 * Uses the line from buildLine to check the effects of breaking a station and how often and where
 * lines are drawn as particles. It also checks that a saved line whose blocks are missing is
 * removed on the drawing tick instead of drawn.
 */
package com.brileria.peterwolfszipline;

import com.brileria.peterwolfszipline.state.ZiplineConnection;
import com.brileria.peterwolfszipline.state.ZiplinePersistentState;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StationBreakAndParticlesTest extends HostTestBase {
    private ZiplinePersistentState state;

    @BeforeEach
    void line() {
        buildLine();
        state = ZiplinePersistentState.get(overworld);
    }

    @Test
    void breakingAStationRemovesItsLinesAndTellsPlayersWithin32Blocks() {
        class_3222 far = server.connect();
        // At z 33.5 this player is more than 32 blocks from START, so it must get no message,
        // while the first player does.
        teleport(far, overworld, 0.5, 80, 33.5);
        overworld.breakBlock(START);

        assertEquals(List.of(), state.connections());
        assertEquals("A zipline was removed.", chat(player).getLast());
        assertEquals(List.of(), chat(far));
    }

    @Test
    void linesAreDrawnEverySixthTickNearAPlayer() {
        // No particles through tick 5 and 21 at tick 6 mean one drawing on the sixth tick. Once
        // the only player is 200 blocks away, the tick-12 drawing adds none.
        tickTo(5);
        assertEquals(0, overworld.particles().size());
        tickTo(6);
        assertEquals(21, overworld.particles().size());

        teleport(player, overworld, 200, 80, 0);
        tickTo(12);
        assertEquals(21, overworld.particles().size());
    }

    @Test
    void lineWithoutItsStationBlocksIsDroppedInsteadOfDrawn() {
        ZiplineConnection broken = new ZiplineConnection(new class_2338(0, 90, 5), new class_2338(5, 85, 5), class_1937.OVERWORLD, UUID.randomUUID(), 0);
        state.addConnection(broken);
        overworld.breakBlock(START);
        tickTo(6);

        assertEquals(List.of(), state.connections());
        assertEquals(0, overworld.particles().size());
    }

    @Test
    void particleCountIsTwoPointsABlockFrom12To96StepsWithBothEnds() {
        // Lengths 2, 10 and 100 give 4, 20 and 200 steps at two a block, clamped to 12, 20 and 96,
        // plus one point for the closing end. The points sit 1.2 above the blocks' y and are
        // centred on their x and z.
        assertEquals(List.of(13, 21, 97), List.of(particles(2), particles(10), particles(100)));
        List<class_243> drawn = overworld.particles();
        assertEquals(new class_243(0.5, 1.2, 0.5).toString(), drawn.getFirst().toString());
        assertEquals(new class_243(0.5, 1.2, 100.5).toString(), drawn.getLast().toString());
    }

    private int particles(int length) {
        overworld.particles().clear();
        state.spawnConnectionParticles(overworld, new ZiplineConnection(
            new class_2338(0, 0, 0), new class_2338(0, 0, length), class_1937.OVERWORLD, UUID.randomUUID(), 0));
        return overworld.particles().size();
    }

    private void tickTo(int tick) {
        while (server.method_3780() < tick) {
            server.tick();
        }
    }
}
