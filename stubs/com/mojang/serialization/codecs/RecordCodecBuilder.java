// Stand-in for DataFixerUpper's RecordCodecBuilder (not the real library): a record as a JSON object.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(O value, JsonObject json) {
        json.add(field.name(), field.codec().encode(getter.apply(value)));
    }

    private F read(JsonObject json) {
        return field.codec().decode(json.get(field.name()));
    }

    public static class Instance<O> {
        /**
         * Only exactly three fields can be grouped here, unlike DataFixerUpper, whose group takes
         * from one to sixteen.
         */
        public <A, B, C> Group<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new Group<>(a, b, c);
        }
    }

    public record Group<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public Codec<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return Codec.of(value -> {
                JsonObject json = new JsonObject();
                a.write(value, json);
                b.write(value, json);
                c.write(value, json);
                return json;
            }, json -> constructor.apply(a.read(json.getAsJsonObject()), b.read(json.getAsJsonObject()), c.read(json.getAsJsonObject())));
        }
    }
}
