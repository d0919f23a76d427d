// Stand-in for DataFixerUpper's MapCodec (not served by Maven Central), written from the mod's
// calls.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** One named field of a record's map, encoded with its codec. */
public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        // A missing field decodes as null here; DataFixerUpper reports an error.
        return new RecordCodecBuilder<>((object, map) -> map.put(name, codec.encode(getter.apply(object))),
                map -> codec.decode(map.get(name)));
    }
}
