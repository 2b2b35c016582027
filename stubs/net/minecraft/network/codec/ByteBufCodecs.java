// Stand-in for net.minecraft.network.codec.ByteBufCodecs: the basic codecs over a netty ByteBuf.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.Utf8String;
import net.minecraft.network.VarInt;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Byte> BYTE = StreamCodec.of((buf, b) -> buf.writeByte(b), ByteBuf::readByte);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> Utf8String.write(buf, s, 32767), buf -> Utf8String.read(buf, 32767));
}
