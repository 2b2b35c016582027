// Stand-in for net.minecraft.nbt.DoubleTag: a double NBT value.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    DoubleTag(double value) { super(6, value); }
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
}
