// Stand-in for DataFixerUpper's RecordCodecBuilder (not served by Maven Central), written from the
// mod's calls.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Part of a record codec: writes its share of an object O into the record's map, and reads a value
 * F back from that map. A field gives its own value; an applied group gives the whole record.
 */
public final class RecordCodecBuilder<O, F> {
    private final BiConsumer<O, Map<String, Object>> encoder;
    private final Function<Map<String, Object>, F> decoder;

    public RecordCodecBuilder(BiConsumer<O, Map<String, Object>> encoder, Function<Map<String, Object>, F> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    @SuppressWarnings("unchecked")
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return Codec.of(object -> {
            Map<String, Object> map = new LinkedHashMap<>();
            record.encoder.accept(object, map);
            return map;
        }, data -> record.decoder.apply((Map<String, Object>) data));
    }

    public static final class Instance<O> {
        /**
         * Only groups of two exist here; DataFixerUpper's Instance groups up to sixteen.
         */
        public <T1, T2> Group2<O, T1, T2> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
            return new Group2<>(first, second);
        }
    }

    public record Group2<O, T1, T2>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return new RecordCodecBuilder<>((object, map) -> {
                first.encoder.accept(object, map);
                second.encoder.accept(object, map);
            }, map -> constructor.apply(first.decoder.apply(map), second.decoder.apply(map)));
        }
    }
}
