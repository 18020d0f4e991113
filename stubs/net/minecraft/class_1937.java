// Stand-in for Minecraft's World (class_1937): the block states of one dimension. Every position
// counts as loaded; one never set holds air.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonPrimitive;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    private static final class_2960 DIMENSION = class_2960.method_60655("minecraft", "dimension");
    public static final class_5321<class_1937> OVERWORLD = new class_5321<>(DIMENSION, class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_1937> NETHER = new class_5321<>(DIMENSION, class_2960.method_60655("minecraft", "the_nether"));
    public static final Codec<class_5321<class_1937>> field_25178 = Codec.of(
            key -> new JsonPrimitive(key.id().toString()),
            json -> new class_5321<>(DIMENSION, class_2960.parse(json.getAsString())));
    /**
     * Air here is an unregistered block of its own, not Minecraft's registered air.
     */
    static final class_2680 AIR = new class_2248(class_4970.class_2251.method_9637()).getDefaultState();

    final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final MinecraftServer server;
    private final class_5321<class_1937> dimension;

    protected class_1937(MinecraftServer server, class_5321<class_1937> dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    public boolean method_22340(class_2338 pos) {
        return true;
    }

    public class_2680 method_8320(class_2338 pos) {
        // Heights outside the build limit also give this air; Minecraft gives void air there.
        return blocks.getOrDefault(pos, AIR);
    }

    public MinecraftServer method_8503() {
        return server;
    }

    /**
     * The game time in ticks: the server's tick count.
     */
    public long method_75260() {
        return server.method_3780();
    }
}
