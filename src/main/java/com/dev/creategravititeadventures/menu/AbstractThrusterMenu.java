package com.dev.creategravititeadventures.menu;

import java.util.function.IntSupplier;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Shared thruster menu: the machine's slots come first (added by the subclass before
 * {@link #addPlayerInventory}), then the player's 27 inventory slots and 9 hotbar slots. The values
 * the screens read travel in {@link #data}: a getter-backed ContainerData on the server, a
 * SimpleContainerData filled by the data slot sync on the client.
 */
public abstract class AbstractThrusterMenu extends AbstractContainerMenu {
    private final BlockEntity blockEntity;
    protected final ContainerData data;
    private int machineSlots;

    protected AbstractThrusterMenu(MenuType<?> type, int containerId, BlockEntity blockEntity, ContainerData data) {
        super(type, containerId);
        this.blockEntity = blockEntity;
        this.data = data;
        addDataSlots(data);
    }

    protected static ContainerData dataOf(IntSupplier... values) {
        return new ContainerData() {
            @Override
            public int get(int index) {
                return values[index].getAsInt();
            }

            @Override
            public void set(int index, int value) {
            }

            @Override
            public int getCount() {
                return values.length;
            }
        };
    }

    protected void addPlayerInventory(Inventory inventory) {
        machineSlots = slots.size();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    /** Moves what it can of the stack into the machine's slots; true if anything moved. */
    protected boolean moveToMachine(ItemStack stack) {
        return moveItemStackTo(stack, 0, machineSlots, false);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        boolean moved = index < machineSlots
                ? moveItemStackTo(stack, machineSlots, slots.size(), true)
                : moveToMachine(stack);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(blockEntity, player);
    }

    /** Scales value/max to pixels, clamped to 0..pixels. */
    protected static int scaled(int value, int max, int pixels) {
        return max <= 0 ? 0 : Math.max(0, Math.min(pixels, value * pixels / max));
    }

    /** Ticks as m:ss. */
    public static String formatDurationTicks(int ticks) {
        int seconds = Math.max(0, ticks) / 20;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
