// Stand-in for NeoForge's SlotItemHandler: a menu Slot backed by one slot of an IItemHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private static final SimpleContainer EMPTY_INVENTORY = new SimpleContainer(0);
    private final IItemHandlerModifiable itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(EMPTY_INVENTORY, index, xPosition, yPosition);
        // Unlike NeoForge, which casts only when set is called, the cast happens here, so a
        // handler that is not IItemHandlerModifiable fails at construction.
        this.itemHandler = (IItemHandlerModifiable) itemHandler;
        this.index = index;
    }

    @Override
    public boolean mayPlace(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(index, stack); }

    @Override
    public ItemStack getItem() { return itemHandler.getStackInSlot(index); }

    @Override
    public void set(ItemStack stack) {
        itemHandler.setStackInSlot(index, stack);
        setChanged();
    }

    @Override
    public int getMaxStackSize() { return itemHandler.getSlotLimit(index); }

    @Override
    public boolean mayPickup(Player player) { return !itemHandler.extractItem(index, 1, true).isEmpty(); }

    @Override
    public ItemStack remove(int amount) { return itemHandler.extractItem(index, amount, false); }
}
