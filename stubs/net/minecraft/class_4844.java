// Stand-in for Minecraft's Uuids (class_4844): the codec of a UUID, saved as its text.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.UUID;

import com.google.gson.JsonPrimitive;

public final class class_4844 {
    public static final Codec<UUID> field_25122 = Codec.of(uuid -> new JsonPrimitive(uuid.toString()), json -> UUID.fromString(json.getAsString()));

    private class_4844() {
    }
}
