// Stand-in for Catnip's CatnipStreamCodecs: stream codecs for vanilla enums, written as their ordinal.
package net.createmod.catnip.codecs.stream;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class CatnipStreamCodecs {
    public static final StreamCodec<ByteBuf, Rotation> ROTATION = ofEnum(Rotation.class);
    public static final StreamCodec<ByteBuf, Mirror> MIRROR = ofEnum(Mirror.class);

    private static <E extends Enum<E>> StreamCodec<ByteBuf, E> ofEnum(Class<E> type) {
        E[] values = type.getEnumConstants();
        return ByteBufCodecs.VAR_INT.map(i -> values[i], Enum::ordinal);
    }
}
