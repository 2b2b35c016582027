// Stand-in for Minecraft's AbstractContainerMenu: slots, data slots, carried stack and vanilla click handling.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<Integer> remoteDataSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) {
            dataSlots.add(DataSlot.forContainer(data, i));
            remoteDataSlots.add(Integer.MIN_VALUE);
        }
    }

    public Slot getSlot(int index) { return slots.get(index); }

    public void setData(int id, int value) { dataSlots.get(id).set(value); }

    public void setItem(int slotId, int stateId, ItemStack stack) { getSlot(slotId).set(stack); }

    /** The host links a server menu to its client copy through this. */
    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        broadcastChanges();
    }

    /**
     * Sends only slot and data changes in this stub, unlike Minecraft, which also syncs the
     * carried stack.
     */
    public void broadcastChanges() {
        if (synchronizer == null) return;
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (lastSlots.get(i).getCount() != now.getCount() || !ItemStack.isSameItemSameComponents(lastSlots.get(i), now)) {
                lastSlots.set(i, now.copy());
                synchronizer.sendSlotChange(this, i, now.copy());
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int value = dataSlots.get(i).get();
            if (remoteDataSlots.get(i) != value) {
                remoteDataSlots.set(i, value);
                synchronizer.sendDataChange(this, i, value);
            }
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /**
     * Whatever the inventory cannot take is lost in this stub, unlike Minecraft, which drops it in
     * the world (or drops the whole carried stack for a dead or disconnected player).
     */
    public void removed(Player player) {
        if (!carried.isEmpty()) player.getInventory().add(carried);
        carried = ItemStack.EMPTY;
    }

    /**
     * Items that do not fit are lost in this stub, unlike Minecraft, which drops them, and drops
     * every item when the player is dead or gone.
     */
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            player.getInventory().add(container.getItem(i));
            container.setItem(i, ItemStack.EMPTY);
        }
    }

    /** Vanilla PICKUP (button 0 = all, 1 = half / one) and QUICK_MOVE (shift-click). */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Slot -999 throws in this stub, unlike Minecraft, which treats it as a click outside the
        // window that drops the carried stack.
        boolean primary = button == 0;
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.mayPickup(player)) return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItemSameComponents(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
            return;
        }
        ItemStack slotStack = slot.getItem();
        if (slotStack.isEmpty()) {
            if (!carried.isEmpty()) carried = slot.safeInsert(carried, primary ? carried.getCount() : 1);
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                int n = primary ? slotStack.getCount() : (slotStack.getCount() + 1) / 2;
                slot.tryRemove(n, Integer.MAX_VALUE, player).ifPresent(stack -> carried = stack);
            } else if (slot.mayPlace(carried)) {
                if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
                    carried = slot.safeInsert(carried, primary ? carried.getCount() : 1);
                } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                    ItemStack held = carried;
                    carried = slotStack;
                    slot.setByPlayer(held);
                }
            } else if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
                slot.tryRemove(slotStack.getCount(), carried.getMaxStackSize() - carried.getCount(), player)
                        .ifPresent(stack -> carried.grow(stack.getCount()));
            }
        }
        slot.setChanged();
    }

    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        int step = reverseDirection ? -1 : 1;
        int i = reverseDirection ? endIndex - 1 : startIndex;
        if (stack.getMaxStackSize() > 1) {
            for (; !stack.isEmpty() && i >= startIndex && i < endIndex; i += step) {
                Slot slot = slots.get(i);
                ItemStack target = slot.getItem();
                if (target.isEmpty() || !ItemStack.isSameItemSameComponents(stack, target)) continue;
                int n = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
                if (n > 0) {
                    stack.shrink(n);
                    target.grow(n);
                    slot.setChanged();
                    moved = true;
                }
            }
        }
        for (i = reverseDirection ? endIndex - 1 : startIndex; !stack.isEmpty() && i >= startIndex && i < endIndex; i += step) {
            Slot slot = slots.get(i);
            if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                slot.setChanged();
                return true;
            }
        }
        return moved;
    }
}
