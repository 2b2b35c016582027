// Stand-in for net.minecraft.nbt.IntTag: a int NBT value.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    IntTag(int value) { super(3, value); }
    public static IntTag valueOf(int value) { return new IntTag(value); }
}
