// Stand-in for Minecraft's NumericTag, ByteTag, IntTag and DoubleTag: a number NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    private NumericTag(int id, Number value) {
        this.id = (byte) id;
        this.value = value;
    }

    static NumericTag ofByte(byte value) { return new NumericTag(TAG_BYTE, value); }
    static NumericTag ofInt(int value) { return new NumericTag(TAG_INT, value); }
    static NumericTag ofDouble(double value) { return new NumericTag(TAG_DOUBLE, value); }
    @Override
    public byte getId() { return id; }
    @Override
    public Tag copy() { return this; }
    public byte getAsByte() { return value.byteValue(); }
    /**
     * For a double, intValue truncates toward zero, so -1.5 gives -1; Minecraft's DoubleTag
     * floors, giving -2. getAsByte differs the same way.
     */
    public int getAsInt() { return value.intValue(); }
    public double getAsDouble() { return value.doubleValue(); }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte(value.byteValue());
            case TAG_INT -> out.writeInt(value.intValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public boolean equals(Object o) { return o instanceof NumericTag t && t.id == id && t.value.equals(value); }
    @Override
    public int hashCode() { return value.hashCode(); }
    @Override
    public String toString() { return value.toString(); }
}
