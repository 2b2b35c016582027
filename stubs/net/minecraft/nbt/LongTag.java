// Stand-in for net.minecraft.nbt.LongTag: a long NBT value.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    LongTag(long value) { super(4, value); }
    public static LongTag valueOf(long value) { return new LongTag(value); }
}
