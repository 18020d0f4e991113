/*
 * Moves players along zip-line connections on the server, keeping one ActiveRide per player UUID
 * in a static map. startRide checks the connection, teleports the player to the start, turns
 * gravity off and records the ride. tick, called once per server tick, advances every ride along
 * the straight segment from start to end, steering the player back toward the line and finishing
 * at the end. stop and cancelRide both zero velocity and restore the gravity flag saved at start.
 * A ride is dropped when its player is gone, is in another dimension, or the connection no longer
 * validates.
 */
package com.brileria.peterwolfszipline.ride;

import com.brileria.peterwolfszipline.state.ZiplineConnection;
import com.brileria.peterwolfszipline.state.ZiplinePersistentState;
import com.brileria.peterwolfszipline.util.ZiplineMath;
import com.brileria.peterwolfszipline.util.ZiplineMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ZiplineRideManager {
    /**
     * Fraction of the offset between the player and the target point that is applied as a
     * correction each tick.
     */
    private static final double LINE_CORRECTION_STRENGTH = 0.18D;
    /**
     * Upper bound on the length of that correction, in blocks per tick.
     */
    private static final double MAX_CORRECTION_PER_TICK = 0.28D;
    /**
     * Beyond this distance from the target, the player is teleported onto the line instead of
     * being steered.
     */
    private static final double EMERGENCY_SNAP_DISTANCE = 5.0D;
    /**
     * Being within this distance of the end counts as arrival even before the full distance has
     * been travelled.
     */
    private static final double ARRIVAL_RADIUS = 0.75D;
    /**
     * Keyed by player UUID, so a new startRide for the same player replaces that player's entry.
     */
    private static final Map<UUID, ActiveRide> RIDES = new HashMap<>();

    private ZiplineRideManager() {
    }

    public static void startRide(class_3222 player, ZiplineConnection connection) {
        if (!(player.method_51469() instanceof class_3218 serverLevel)) {
            return;
        }
        ZiplinePersistentState worldState = ZiplinePersistentState.get(serverLevel);
        // A connection that fails validation is reported as removed, and no ride starts.
        if (worldState.validateConnection(serverLevel, connection).isEmpty()) {
            ZiplineMessages.actionBar(player, class_2561.method_43471("message.peterwolfs_zipline.removed"));
            return;
        }

        class_243 start = ZiplineMath.centerAbove(connection.start());
        class_243 end = ZiplineMath.centerAbove(connection.end());
        double distance = start.method_1022(end);
        // Stations whose top-centre points lie less than half a block apart start no ride.
        if (distance < 0.5D) {
            return;
        }

        double speed = ZiplineMath.speed(connection.start(), connection.end());
        // Unit vector from start to end; each tick it is scaled by speed to form the base
        // movement.
        class_243 direction = end.method_1020(start).method_1029();
        // travelled starts at 0, and the gravity flag is read before method_5875(true) below
        // changes it, so stop() and cancelRide() can restore it.
        RIDES.put(player.method_5667(), new ActiveRide(connection, start, end, direction, speed, distance, 0.0D, player.method_5740()));

        // Places the player exactly at the start while keeping their current rotation.
        player.method_48105(serverLevel, start.field_1352, start.field_1351, start.field_1350, Set.of(), player.method_36454(), player.method_36455(), false);
        player.method_18799(class_243.field_1353);
        player.method_5875(true);
        player.method_38785();
    }

    /**
     * Each ride is either advanced, stopped or dropped; removals go through the iterator so the
     * map can change while it is being walked.
     */
    public static void tick(MinecraftServer server) {
        Iterator<Map.Entry<UUID, ActiveRide>> iterator = RIDES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, ActiveRide> entry = iterator.next();
            // A null lookup means the player is no longer on the server, so the entry is removed
            // without touching gravity.
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            if (player == null || !(player.method_51469() instanceof class_3218 serverLevel)) {
                iterator.remove();
                continue;
            }

            ActiveRide ride = entry.getValue();
            if (!ride.connection().dimension().equals(serverLevel.method_27983())
                    || ZiplinePersistentState.get(serverLevel).validateConnection(serverLevel, ride.connection()).isEmpty()) {
                stop(player, ride, iterator);
                continue;
            }

            // Never move backwards along the line, and advance by the ride speed each tick
            double projectedTravel = ZiplineMath.progressOnSegment(player.method_73189(), ride.start(), ride.end()) * ride.distance();
            double nextTravel = Math.min(ride.distance(), Math.max(ride.travelled(), projectedTravel) + ride.speed());
            class_243 target = ZiplineMath.pointOnSegment(ride.start(), ride.end(), nextTravel / ride.distance());

            // For instance, a 2-block offset gives 0.36, which clampLength cuts to 0.28.
            class_243 correction = target.method_1020(player.method_73189()).method_1021(LINE_CORRECTION_STRENGTH);
            correction = clampLength(correction, MAX_CORRECTION_PER_TICK);
            // Compares squared distances, so the snap happens beyond 5 blocks (25 squared); after
            // the teleport the correction is dropped.
            if (target.method_1025(player.method_73189()) > EMERGENCY_SNAP_DISTANCE * EMERGENCY_SNAP_DISTANCE) {
                player.method_48105(serverLevel, target.field_1352, target.field_1351, target.field_1350, Set.of(), player.method_36454(), player.method_36455(), false);
                correction = class_243.field_1353;
            }

            // Velocity is the steady movement along the line plus the steering correction.
            class_243 movement = ride.direction().method_1021(ride.speed()).method_1019(correction);
            player.method_18799(movement);
            player.method_5875(true);
            player.field_6037 = true;
            player.method_38785();
            // Saving the progress keeps the next tick from falling back behind it, even if the
            // player drifts backwards.
            ride.travelled(nextTravel);

            // On arrival the player is put exactly at the end point before the ride is stopped,
            // whether the full distance was reached or the player came within 0.75 blocks (0.5625
            // squared).
            if (nextTravel >= ride.distance() || player.method_73189().method_1025(ride.end()) <= ARRIVAL_RADIUS * ARRIVAL_RADIUS) {
                player.method_48105(serverLevel, ride.end().field_1352, ride.end().field_1351, ride.end().field_1350, Set.of(), player.method_36454(), player.method_36455(), false);
                stop(player, ride, iterator);
            }
        }
    }

    /**
     * Does nothing for a player with no ride; otherwise it undoes the same settings as stop, but
     * removes the entry directly from the map.
     */
    public static void cancelRide(class_3222 player) {
        ActiveRide ride = RIDES.remove(player.method_5667());
        if (ride != null) {
            player.method_18799(class_243.field_1353);
            player.method_5875(ride.wasNoGravity());
            player.method_38785();
        }
    }

    private static class_243 clampLength(class_243 vector, double maxLength) {
        double length = vector.method_1033();
        // Vectors shorter than 1e-7 are returned unscaled so there is no division by a near-zero
        // length; for example, length 0.36 with a maximum of 0.28 is scaled by about 0.78.
        return length <= maxLength || length < 1.0E-7D ? vector : vector.method_1021(maxLength / length);
    }

    /**
     * Removes through the iterator tick is using, because removing straight from the HashMap
     * during that loop would throw ConcurrentModificationException.
     */
    private static void stop(class_3222 player, ActiveRide ride, Iterator<?> iterator) {
        player.method_18799(class_243.field_1353);
        player.method_5875(ride.wasNoGravity());
        player.method_38785();
        iterator.remove();
    }

    /**
     * Per-ride data fixed at start, plus travelled, which tick updates each step and which is
     * capped at distance.
     */
    private static final class ActiveRide {
        private final ZiplineConnection connection;
        private final class_243 start;
        private final class_243 end;
        private final class_243 direction;
        private final double speed;
        private final double distance;
        private final boolean wasNoGravity;
        private double travelled;

        private ActiveRide(
                ZiplineConnection connection,
                class_243 start,
                class_243 end,
                class_243 direction,
                double speed,
                double distance,
                double travelled,
                boolean wasNoGravity
        ) {
            this.connection = connection;
            this.start = start;
            this.end = end;
            this.direction = direction;
            this.speed = speed;
            this.distance = distance;
            this.travelled = travelled;
            this.wasNoGravity = wasNoGravity;
        }

        private ZiplineConnection connection() {
            return this.connection;
        }

        private class_243 start() {
            return this.start;
        }

        private class_243 end() {
            return this.end;
        }

        private class_243 direction() {
            return this.direction;
        }

        private double speed() {
            return this.speed;
        }

        private double distance() {
            return this.distance;
        }

        private boolean wasNoGravity() {
            return this.wasNoGravity;
        }

        private double travelled() {
            return this.travelled;
        }

        private void travelled(double travelled) {
            this.travelled = travelled;
        }
    }
}
