// Stand-in for Minecraft's Inventory: 36 main slots (0-8 hotbar), then 4 armor and 1 offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;

    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    public ItemStack getSelected() { return items.get(selected); }

    /**
     * Merges into and fills only the 36 main slots in order in this stub, unlike Minecraft's
     * Inventory, which first tops up the selected and offhand stacks.
     */
    public boolean add(ItemStack stack) {
        for (ItemStack s : items) {
            if (ItemStack.isSameItemSameComponents(s, stack)) {
                int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                if (n > 0) {
                    s.grow(n);
                    stack.shrink(n);
                }
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) items.set(i, stack.split(stack.getMaxStackSize()));
        }
        return stack.isEmpty();
    }

    @Override
    public int getContainerSize() { return 41; }

    @Override
    public ItemStack getItem(int slot) {
        if (slot < 36) return items.get(slot);
        return slot < 40 ? armor.get(slot - 36) : offhand.get(slot - 40);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < 36) items.set(slot, stack);
        else if (slot < 40) armor.set(slot - 36, stack);
        else offhand.set(slot - 40, stack);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) { return getItem(slot).split(amount); }

    /**
     * Does nothing in this stub, unlike Minecraft's Inventory, which counts each change.
     */
    @Override
    public void setChanged() { }
}
