// Stand-in for net.minecraft.nbt.ListTag: an NBT list whose elements share one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {
    }

    @Override
    public byte getId() { return TAG_LIST; }
    public int getElementType() { return type; }
    @Override
    public Tag get(int i) { return list.get(i); }
    @Override
    public int size() { return list.size(); }
    @Override
    public Tag set(int i, Tag tag) {
        check(tag);
        return list.set(i, tag);
    }

    @Override
    public void add(int i, Tag tag) {
        check(tag);
        list.add(i, tag);
    }

    @Override
    public Tag remove(int i) { return list.remove(i); }

    private void check(Tag tag) {
        if (list.isEmpty()) type = tag.getId();
        else if (tag.getId() != type) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
    }

    public CompoundTag getCompound(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(int i) { return i < size() && get(i) instanceof ListTag l ? l : new ListTag(); }
    public int getInt(int i) { return i < size() && get(i) instanceof NumericTag n ? n.getAsInt() : 0; }
    public double getDouble(int i) { return i < size() && get(i) instanceof NumericTag n ? n.getAsDouble() : 0; }
    public float getFloat(int i) { return i < size() && get(i) instanceof NumericTag n ? n.getAsFloat() : 0; }
    public String getString(int i) { return i < size() ? get(i).getAsString() : ""; }
    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.copy());
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }

    @Override
    public String getAsString() { return list.toString(); }
}
