// Stand-in for DataFixerUpper's Codec (not served by Maven Central), written from the mod's calls.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Turns a value into plain data (maps, lists, numbers, strings) and plain data back into a value. */
public interface Codec<A> {
    Codec<Long> LONG = of(value -> value, data -> ((Number) data).longValue());

    Object encode(A value);

    /**
     * Bad data throws here; DataFixerUpper returns an error DataResult instead.
     */
    A decode(Object data);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object data) {
                return decoder.apply(data);
            }
        };
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).collect(Collectors.toCollection(ArrayList::new)),
                data -> ((List<?>) data).stream().map(this::decode).toList());
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
