/*
 * Turns pairs of block placements into zip-line connections, and starts rides when a station is
 * used. A player's first placement in a dimension is stored as a pending station through
 * ZiplinePlayerState. The next placement at a different height in the same dimension links the two
 * stations in ZiplinePersistentState, from the higher one to the lower one, and reports the route
 * metrics. Using a start station launches a ZiplineRideManager ride, while using an end station
 * only shows a message and particles. Breaking a station drops every connection stored at that
 * position.
 */
package com.brileria.peterwolfszipline.block;

import com.brileria.peterwolfszipline.registry.ModBlocks;
import com.brileria.peterwolfszipline.ride.ZiplineRideManager;
import com.brileria.peterwolfszipline.state.ZiplineConnection;
import com.brileria.peterwolfszipline.state.ZiplinePersistentState;
import com.brileria.peterwolfszipline.state.ZiplinePlayerState;
import com.brileria.peterwolfszipline.util.ZiplineMath;
import com.brileria.peterwolfszipline.util.ZiplineMessages;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class ZiplineStationBlock extends class_2248 {
    public ZiplineStationBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * When placed, the block either becomes the player's pending station, cancels the pairing, or
     * completes a connection with the pending station.
     */
    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Only server-side placements by a server player take part in pairing.
        if (!(level instanceof class_3218 serverLevel) || !(placer instanceof class_3222 player)) {
            return;
        }

        ZiplinePlayerState.PendingStation pending = ZiplinePlayerState.getPending(player);
        // A pending station in another dimension is replaced instead of linked, so a stored
        // connection always has both ends in one dimension.
        if (pending == null || !pending.dimension().equals(serverLevel.method_27983())) {
            ZiplinePlayerState.setPending(player, serverLevel.method_27983(), pos);
            ZiplineMessages.chat(player, class_2561.method_43471("message.peterwolfs_zipline.first_station_placed"));
            ZiplineMessages.chat(player, class_2561.method_43471("message.peterwolfs_zipline.build_second_station"));
            return;
        }

        // Placing again at the pending position leaves the pending station in place and sends no
        // message.
        if (pending.pos().equals(pos)) {
            return;
        }
        // Equal heights clear the pending station entirely, so the player has to place a new first
        // station.
        if (pending.pos().method_10264() == pos.method_10264()) {
            ZiplinePlayerState.clearPending(player);
            ZiplineMessages.chat(player, class_2561.method_43471("message.peterwolfs_zipline.requires_height_difference"));
            return;
        }

        // The higher of the two stations is always the start of the line
        class_2338 first = pending.pos();
        // For example, with the pending station at y=80 and the new one at y=64, start is the
        // pending position and end is the new one; if the new one were at y=90, it would be the
        // start instead.
        class_2338 start = first.method_10264() > pos.method_10264() ? first : pos;
        class_2338 end = first.method_10264() > pos.method_10264() ? pos : first;
        ZiplineMath.ZiplineRouteMetrics metrics = ZiplineMath.routeMetrics(start, end);

        ZiplinePersistentState worldState = ZiplinePersistentState.get(serverLevel);
        // If the same start, end and dimension are already stored, no duplicate is added, but the
        // player still gets the metrics messages and their pending station is cleared.
        if (!worldState.hasConnection(serverLevel.method_27983(), start, end)) {
            worldState.addConnection(new ZiplineConnection(start, end, serverLevel.method_27983(), player.method_5667(), serverLevel.method_75260()));
        }

        ZiplinePlayerState.clearPending(player);
        ZiplineMessages.chat(player, class_2561.method_43469(
                "message.peterwolfs_zipline.created_with_metrics",
                metrics.downhillHeightDifference(),
                metrics.roundedLineDistance(),
                metrics.roundedDownhillSlopePercent()));
        ZiplineMessages.chat(player, class_2561.method_43471("message.peterwolfs_zipline.start_station_selected"));
        ZiplineMessages.chat(player, class_2561.method_43471("message.peterwolfs_zipline.end_station_selected"));
    }

    /**
     * Using the block only acts on the server. Its outcome depends on whether this position starts
     * a connection, ends one, or neither.
     */
    @Override
    protected class_1269 method_55766(
            class_2680 state,
            class_1937 level,
            class_2338 pos,
            class_1657 player,
            class_3965 hitResult
    ) {
        if (!(level instanceof class_3218 serverLevel) || !(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5812;
        }
        ZiplinePersistentState worldState = ZiplinePersistentState.get(serverLevel);
        List<ZiplineConnection> starts = worldState.findStartingAt(serverLevel.method_27983(), pos);
        if (!starts.isEmpty()) {
            // When several connections start here, only the first in the returned list is ridden.
            ZiplineRideManager.startRide(serverPlayer, starts.getFirst());
            worldState.spawnConnectionParticles(serverLevel, starts.getFirst());
            return class_1269.field_52422;
        }
        List<ZiplineConnection> ends = worldState.findEndingAt(serverLevel.method_27983(), pos);
        if (!ends.isEmpty()) {
            ZiplineMessages.actionBar(serverPlayer, class_2561.method_43471("message.peterwolfs_zipline.end_station"));
            worldState.spawnConnectionParticles(serverLevel, ends.getFirst());
            return class_1269.field_52422;
        }
        ZiplineMessages.actionBar(serverPlayer, class_2561.method_43471("message.peterwolfs_zipline.first_station_placed"));
        return class_1269.field_52422;
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 level, class_2338 pos, boolean movedByPiston) {
        // Removes every stored connection whose start or end is at this position and counts them;
        // nothing is sent when none matched.
        int removed = ZiplinePersistentState.get(level).removeConnectionsAt(level.method_27983(), pos);
        if (removed > 0) {
            for (class_3222 player : level.method_18456()) {
                // Compares squared distances, so only players within 32 blocks (1024 squared) of
                // the removed station are told.
                if (player.method_24515().method_10262(pos) <= 32 * 32) {
                    ZiplineMessages.chat(player, class_2561.method_43471("message.peterwolfs_zipline.removed"));
                }
            }
        }
        super.method_66388(state, level, pos, movedByPiston);
    }

    /**
     * True only for states of ModBlocks.ZIPLINE_STATION.
     */
    public static boolean isStation(class_2680 state) {
        return state.method_27852(ModBlocks.ZIPLINE_STATION);
    }
}
