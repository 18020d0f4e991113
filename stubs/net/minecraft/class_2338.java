// Stand-in for Minecraft's BlockPos (class_2338): whole block coordinates, saved as [x, y, z].
package net.minecraft;

import com.mojang.serialization.Codec;

import com.google.gson.JsonArray;

public record class_2338(int x, int y, int z) {
    public static final Codec<class_2338> field_25064 = Codec.of(pos -> {
        JsonArray array = new JsonArray();
        array.add(pos.x);
        array.add(pos.y);
        array.add(pos.z);
        return array;
    }, json -> {
        JsonArray array = json.getAsJsonArray();
        // Elements past the third are ignored here; Minecraft's codec rejects any length but
        // three.
        return new class_2338(array.get(0).getAsInt(), array.get(1).getAsInt(), array.get(2).getAsInt());
    });

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10062() {
        return this;
    }

    public double method_10262(class_2338 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
