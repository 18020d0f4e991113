/*
 * Keeps the list of zipline connections for every dimension as saved data, and each connection
 * carries its own dimension key. Mutators add or remove entries and call method_80 only when the
 * list actually changed. Queries filter by dimension and endpoint. validateConnection deletes
 * links whose endpoints can be read but are no longer stations, and spawnConnectionParticles draws
 * a dotted line between a link's endpoints.
 */
package com.brileria.peterwolfszipline.state;

import com.brileria.peterwolfszipline.PeterwolfsZiplineMod;
import com.brileria.peterwolfszipline.block.ZiplineStationBlock;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_5321;

public class ZiplinePersistentState extends class_18 {
    private static final class_2960 DATA_ID = PeterwolfsZiplineMod.id("connections");
    /**
     * A missing connections field decodes as an empty list. Decoding goes through the private list
     * constructor, and encoding reads the null-free copy from connections().
     */
    private static final Codec<ZiplinePersistentState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        ZiplineConnection.CODEC.listOf().optionalFieldOf("connections", List.of()).forGetter(ZiplinePersistentState::connections)
    ).apply(instance, ZiplinePersistentState::new));
    private static final class_10741<ZiplinePersistentState> TYPE = new class_10741<>(DATA_ID.toString(), ZiplinePersistentState::new, CODEC, class_4284.field_19212);

    private final List<ZiplineConnection> connections = new ArrayList<>();

    /**
     * Copies the decoded entries, so the stored list stays a mutable ArrayList even when the codec
     * supplies an immutable List.of().
     */
    private ZiplinePersistentState(List<ZiplineConnection> connections) {
        this.connections.addAll(connections);
    }

    public ZiplinePersistentState() {
    }

    /**
     * The level only serves to reach storage through this call chain. Queries still need an
     * explicit dimension key because the state holds links for any dimension.
     */
    public static ZiplinePersistentState get(class_3218 level) {
        return level.method_8503().method_30002().method_17983().method_17924(TYPE);
    }

    /**
     * Returns a new unmodifiable list, which is empty when nothing matches. One station can start
     * several links, so the list may hold more than one entry.
     */
    public List<ZiplineConnection> findStartingAt(class_5321<class_1937> dimension, class_2338 pos) {
        return connections.stream()
            .filter(connection -> connection.dimension().equals(dimension) && connection.start().equals(pos))
            .toList();
    }

    public List<ZiplineConnection> findEndingAt(class_5321<class_1937> dimension, class_2338 pos) {
        return connections.stream()
            .filter(connection -> connection.dimension().equals(dimension) && connection.end().equals(pos))
            .toList();
    }

    /**
     * Direction matters: a link from A to B does not match a query for B to A, and owner and
     * creation time are ignored.
     */
    public boolean hasConnection(class_5321<class_1937> dimension, class_2338 start, class_2338 end) {
        return connections.stream().anyMatch(connection ->
            connection.dimension().equals(dimension)
                && connection.start().equals(start)
                && connection.end().equals(end)
        );
    }

    /**
     * Silently drops a zero-length link and any link whose dimension, start and end already exist,
     * even if its owner or time differ; nothing is marked changed then.
     */
    public void addConnection(ZiplineConnection connection) {
        if (connection.start().equals(connection.end())
            || hasConnection(connection.dimension(), connection.start(), connection.end())) {
            return;
        }

        connections.add(connection);
        method_80();
    }

    /**
     * Removes every link with either end at pos and returns the count. For example, a station with
     * two outgoing links and one incoming link returns 3.
     */
    public int removeConnectionsAt(class_5321<class_1937> dimension, class_2338 pos) {
        int before = connections.size();
        connections.removeIf(connection -> connection.touches(dimension, pos));
        int removed = before - connections.size();
        if (removed > 0) {
            method_80();
        }
        return removed;
    }

    /**
     * Links in another dimension yield empty and leave the list alone. If method_22340 rejects
     * either endpoint, the link is returned unchanged without a block check. Only when both
     * endpoints pass are the block states tested, and a missing station deletes the link and
     * yields empty.
     */
    public Optional<ZiplineConnection> validateConnection(class_3218 level, ZiplineConnection connection) {
        if (!connection.dimension().equals(level.method_27983())) {
            return Optional.empty();
        }

        if (!level.method_22340(connection.start()) || !level.method_22340(connection.end())) {
            return Optional.of(connection);
        }

        if (!ZiplineStationBlock.isStation(level.method_8320(connection.start()))
            || !ZiplineStationBlock.isStation(level.method_8320(connection.end()))) {
            removeConnection(connection);
            return Optional.empty();
        }

        return Optional.of(connection);
    }

    public void spawnConnectionParticles(class_3218 level, ZiplineConnection connection) {
        if (!connection.dimension().equals(level.method_27983())) {
            return;
        }

        class_2390 particle = new class_2390(0xE6BF40, 1.0F);
        double dx = connection.end().method_10263() - connection.start().method_10263();
        double dy = connection.end().method_10264() - connection.start().method_10264();
        double dz = connection.end().method_10260() - connection.start().method_10260();
        // Steps are twice the endpoint distance rounded up, held between 12 and 96. A 10-block
        // link gives 20 steps, while a 100-block link is capped at 96. The loop runs steps+1
        // times, so both ends get a particle.
        int steps = Math.min(96, Math.max(12, (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 2.0)));

        for (int i = 0; i <= steps; i++) {
            double progress = (double) i / steps;
            // The same offsets are added at both ends, so the particle line runs parallel to the
            // segment between the two stored positions.
            double x = connection.start().method_10263() + 0.5 + dx * progress;
            double y = connection.start().method_10264() + 1.2 + dy * progress;
            double z = connection.start().method_10260() + 0.5 + dz * progress;
            level.method_14199(particle, true, false, x, y, z, 1, 0.01, 0.01, 0.01, 0.0);
        }
    }

    /**
     * Matching uses record equality across all five fields and removes only the first equal entry.
     */
    private void removeConnection(ZiplineConnection connection) {
        if (connections.remove(connection)) {
            method_80();
        }
    }

    /**
     * Nulls are filtered before copying because List.copyOf rejects them. Callers get a snapshot
     * that later changes to the state don't affect.
     */
    public List<ZiplineConnection> connections() {
        return List.copyOf(connections.stream().filter(Objects::nonNull).toList());
    }
}
