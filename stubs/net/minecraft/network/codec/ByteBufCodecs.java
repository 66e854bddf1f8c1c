// Stand-in for Minecraft's ByteBufCodecs (the host), not the real class.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);

    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        // Writes a fixed four-byte id; Minecraft's idMapper writes a VarInt.
        return StreamCodec.of((buffer, value) -> buffer.writeInt(toId.applyAsInt(value)), buffer -> byId.apply(buffer.readInt()));
    }
}
