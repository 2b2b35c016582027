// Stand-in for net.minecraft.nbt.ByteTag: a byte NBT value.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    ByteTag(byte value) { super(1, value); }
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }
    public static ByteTag valueOf(boolean value) { return new ByteTag((byte) (value ? 1 : 0)); }
}
