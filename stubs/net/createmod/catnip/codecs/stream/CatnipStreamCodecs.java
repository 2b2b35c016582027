// Stand-in for Catnip's CatnipStreamCodecs: vanilla enums as their ordinal.
package net.createmod.catnip.codecs.stream;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class CatnipStreamCodecs {
    public static final StreamCodec<ByteBuf, Rotation> ROTATION = ByteBufCodecs.VAR_INT.map(i -> Rotation.values()[i], Enum::ordinal);
    public static final StreamCodec<ByteBuf, Mirror> MIRROR = ByteBufCodecs.VAR_INT.map(i -> Mirror.values()[i], Enum::ordinal);
}
