// Stand-in for net.minecraft.nbt.FloatTag: a float NBT value.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    FloatTag(float value) { super(5, value); }
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
}
