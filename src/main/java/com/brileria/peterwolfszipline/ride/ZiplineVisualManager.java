/*
 * Draws zip-line particles every sixth server tick, but only for connections that still validate
 * and have a player within 96 blocks of the line. Connections are read from the state returned for
 * server.method_30002(). Each connection is drawn in the level of its own dimension.
 */
package com.brileria.peterwolfszipline.ride;

import com.brileria.peterwolfszipline.state.ZiplineConnection;
import com.brileria.peterwolfszipline.state.ZiplinePersistentState;
import com.brileria.peterwolfszipline.util.ZiplineMath;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ZiplineVisualManager {
    private static final int PARTICLE_REFRESH_TICKS = 6;
    private static final double PLAYER_VISIBILITY_DISTANCE = 96.0D;
    private static final double PLAYER_VISIBILITY_DISTANCE_SQR = PLAYER_VISIBILITY_DISTANCE * PLAYER_VISIBILITY_DISTANCE;

    private ZiplineVisualManager() {
    }

    public static void tick(MinecraftServer server) {
        // Runs only when the server tick counter is a multiple of 6, which limits how often
        // particles are spawned.
        if (server.method_3780() % PARTICLE_REFRESH_TICKS != 0) {
            return;
        }

        ZiplinePersistentState state = ZiplinePersistentState.get(server.method_30002());
        for (ZiplineConnection connection : state.connections()) {
            class_3218 level = server.method_3847(connection.dimension());
            // Skipped when the server has no level for the connection's dimension, when validation
            // fails, or when no player is close enough.
            if (level == null || state.validateConnection(level, connection).isEmpty() || !hasNearbyViewer(level, connection)) {
                continue;
            }
            state.spawnConnectionParticles(level, connection);
        }
    }

    /**
     * Measures each player's squared distance to the segment between the stations' top-centre
     * points against 96² (9216), and returns at the first player in range.
     */
    private static boolean hasNearbyViewer(class_3218 level, ZiplineConnection connection) {
        class_243 start = ZiplineMath.centerAbove(connection.start());
        class_243 end = ZiplineMath.centerAbove(connection.end());
        for (class_3222 player : level.method_18456()) {
            if (ZiplineMath.distanceSqrToSegment(player.method_73189(), start, end) <= PLAYER_VISIBILITY_DISTANCE_SQR) {
                return true;
            }
        }
        return false;
    }
}
