// Stand-in for NeoForge's ItemStackHandler: a list of item slots with insert/extract rules and NBT saving.
package net.neoforged.neoforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected List<ItemStack> stacks;

    public ItemStackHandler(int size) { setSize(size); }

    public void setSize(int size) { stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
        if (!existing.isEmpty() && !ItemStack.isSameItemSameComponents(stack, existing)) return stack;
        int n = Math.min(stack.getCount(), Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.getCount());
        if (n <= 0) return stack;
        if (!simulate) {
            stacks.set(slot, stack.copyWithCount(existing.getCount() + n));
            onContentsChanged(slot);
        }
        return stack.copyWithCount(stack.getCount() - n);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        int n = Math.min(amount, Math.min(existing.getCount(), existing.getMaxStackSize()));
        if (n <= 0) return ItemStack.EMPTY;
        if (!simulate) {
            stacks.set(slot, existing.copyWithCount(existing.getCount() - n));
            onContentsChanged(slot);
        }
        return existing.copyWithCount(n);
    }

    @Override
    public int getSlotLimit(int slot) { return 99; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    /** {Items: [{Slot, id, count}...], Size} */
    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).isEmpty()) continue;
            CompoundTag itemTag = new CompoundTag();
            itemTag.putInt("Slot", i);
            list.add(stacks.get(i).save(registries, itemTag));
        }
        CompoundTag tag = new CompoundTag();
        tag.put("Items", list);
        tag.putInt("Size", stacks.size());
        return tag;
    }

    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
        setSize(tag.contains("Size") ? tag.getInt("Size") : stacks.size());
        ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag itemTag = list.getCompound(i);
            // Unlike NeoForge, which skips entries whose Slot lies outside the handler's size,
            // this stub passes the slot straight to set, so such an entry throws
            // IndexOutOfBoundsException; no onLoad hook runs after loading either.
            ItemStack.parse(registries, itemTag).ifPresent(s -> stacks.set(itemTag.getInt("Slot"), s));
        }
    }

    protected void onContentsChanged(int slot) { }
}
