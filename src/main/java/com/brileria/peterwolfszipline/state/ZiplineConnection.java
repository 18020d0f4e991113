/*
 * Immutable record of one zipline link between two positions in a single dimension, carrying the
 * owner's UUID and a creation time. Its CODEC stores all five fields, and touches tests whether a
 * position is either endpoint.
 */
package com.brileria.peterwolfszipline.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4844;
import net.minecraft.class_5321;

public record ZiplineConnection(
    class_2338 start,
    class_2338 end,
    class_5321<class_1937> dimension,
    UUID owner,
    long creationTime
) {
    /**
     * The creation_time field is optional and decodes to 0 when absent, while the other four
     * fields are required.
     */
    public static final Codec<ZiplineConnection> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        class_2338.field_25064.fieldOf("start").forGetter(ZiplineConnection::start),
        class_2338.field_25064.fieldOf("end").forGetter(ZiplineConnection::end),
        class_1937.field_25178.fieldOf("dimension").forGetter(ZiplineConnection::dimension),
        class_4844.field_25122.fieldOf("owner").forGetter(ZiplineConnection::owner),
        Codec.LONG.optionalFieldOf("creation_time", 0L).forGetter(ZiplineConnection::creationTime)
    ).apply(instance, ZiplineConnection::new));

    /**
     * Either endpoint counts, so removing at a station catches links that start or end there; the
     * same position in another dimension does not match.
     */
    public boolean touches(class_5321<class_1937> checkedDimension, class_2338 pos) {
        return dimension.equals(checkedDimension)
            && (start.equals(pos) || end.equals(pos));
    }
}
