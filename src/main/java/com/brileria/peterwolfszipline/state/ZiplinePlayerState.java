/*
 * Tracks at most one pending station per player UUID in a static HashMap, and setPending replaces
 * any earlier entry. tick walks the online players and shows each one with a pending entry an
 * action-bar readout comparing their position with that station. A player found in a different
 * dimension loses the entry instead.
 */
package com.brileria.peterwolfszipline.state;

import com.brileria.peterwolfszipline.util.ZiplineMath;
import com.brileria.peterwolfszipline.util.ZiplineMessages;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public final class ZiplinePlayerState {
    private static final Map<UUID, PendingStation> PENDING_STATIONS = new HashMap<>();

    private ZiplinePlayerState() {
    }

    public static void setPending(class_3222 player, class_5321<class_1937> dimension, class_2338 pos) {
        PENDING_STATIONS.put(player.method_5667(), new PendingStation(dimension, pos.method_10062()));
    }

    /**
     * Returns null when the player has no pending station.
     */
    public static PendingStation getPending(class_3222 player) {
        return PENDING_STATIONS.get(player.method_5667());
    }

    public static void clearPending(class_3222 player) {
        PENDING_STATIONS.remove(player.method_5667());
    }

    public static void tick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            PendingStation pending = PENDING_STATIONS.get(player.method_5667());
            if (pending == null) {
                continue;
            }

            // Clearing here means a pending start never carries across dimensions, so the player
            // must choose it again.
            if (!pending.dimension().equals(player.method_51469().method_27983())) {
                clearPending(player);
                continue;
            }

            // Metrics run from the station to the player, so a positive difference means the
            // player is higher. For example, a station at 64 and a player at 70 give 6 and the
            // blocks_higher message.
            ZiplineMath.ZiplineRouteMetrics metrics = ZiplineMath.routeMetrics(pending.pos(), player.method_24515());
            int difference = metrics.verticalDifference();
            // The lower case passes the magnitude via Math.abs. The level case omits slope, which
            // is 0 when the vertical difference is 0.
            class_2561 message = switch (Integer.signum(difference)) {
                case -1 -> class_2561.method_43469(
                    "message.peterwolfs_zipline.blocks_lower",
                    Math.abs(difference),
                    pending.pos().method_10264(),
                    metrics.roundedLineDistance(),
                    metrics.roundedSlopePercent()
                );
                case 1 -> class_2561.method_43469(
                    "message.peterwolfs_zipline.blocks_higher",
                    difference,
                    pending.pos().method_10264(),
                    metrics.roundedLineDistance(),
                    metrics.roundedSlopePercent()
                );
                default -> class_2561.method_43469(
                    "message.peterwolfs_zipline.same_level_with_start",
                    pending.pos().method_10264(),
                    metrics.roundedLineDistance()
                );
            };
            ZiplineMessages.actionBar(player, message);
        }
    }

    public record PendingStation(class_5321<class_1937> dimension, class_2338 pos) {
    }
}
