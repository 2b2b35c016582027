/*
 * A menu slot backed by its own one-item container that pours one bucket of water into a steam
 * thruster's water tank when a water bucket is put in, and leaves an empty bucket in the slot
 * instead. The insertion paths safeInsert, set and setByPlayer all go through tryFillTank, which
 * is the only code here that touches the tank. If filling fails, the water bucket is stored as an
 * ordinary item.
 */
package com.dev.creategravititeadventures.menu;

import com.dev.creategravititeadventures.block.entity.SteamThrusterBlockEntity;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * 水バケツを投入すると給水タンクへ注水し、スロットを空バケツに置き換えるスロット。
 */
public class WaterBucketSlot extends Slot {
    private final SteamThrusterBlockEntity blockEntity;

    public WaterBucketSlot(SteamThrusterBlockEntity blockEntity, int x, int y) {
        super(new SimpleContainer(1), 0, x, y);
        this.blockEntity = blockEntity;
    }

    public static boolean accepts(ItemStack stack) {
        return stack.is(Items.WATER_BUCKET);
    }

    /**
     * バケツ1個分の水を給水タンクへ注水する。成功すればバケツを1個消費し true を返す。
     */
    public static boolean tryFillTank(SteamThrusterBlockEntity blockEntity, ItemStack stack) {
        if (blockEntity == null || !accepts(stack)) {
            return false;
        }
        // fillはサーバーのみで実行する。
        if (blockEntity.getLevel() != null && blockEntity.getLevel().isClientSide()) {
            return false;
        }
        // バケツ1個分がすべて入らなければ注水しない。
        if (blockEntity.getWaterTank().fill(new FluidStack(Fluids.WATER, FluidType.BUCKET_VOLUME), IFluidHandler.FluidAction.SIMULATE) < FluidType.BUCKET_VOLUME) {
            return false;
        }
        int filled = blockEntity.getWaterTank().fill(
                new FluidStack(Fluids.WATER, FluidType.BUCKET_VOLUME),
                IFluidHandler.FluidAction.EXECUTE
        );
        if (filled <= 0) {
            return false;
        }
        // The stack shrinks by one only after a real fill, so callers that pass a copy keep their
        // own stack intact.
        stack.shrink(1);
        blockEntity.setChanged();
        return true;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return accepts(stack) && getItem().isEmpty();
    }

    /**
     * 注水できればスロットに空バケツを置く。
     * 注水できなかった場合はスタックをそのまま返す。
     */
    public ItemStack safeInsert(ItemStack stack) {
        if (!mayPlace(stack)) {
            return stack;
        }

        if (!tryFillTank(blockEntity, stack)) {
            return stack;
        }

        if (getItem().isEmpty()) {
            set(new ItemStack(Items.BUCKET));
        }
        return stack;
    }

    @Override
    public void set(ItemStack stack) {
        if (blockEntity == null || !accepts(stack) || !getItem().isEmpty()) {
            super.set(stack);
            return;
        }

        // Fills from a copy so the incoming stack is not shrunk. The nested set call receives a
        // plain bucket, which accepts rejects, so it is stored through super.set.
        ItemStack working = stack.copy();
        if (tryFillTank(blockEntity, working)) {
            set(new ItemStack(Items.BUCKET));
            return;
        }

        super.set(stack);
    }

    @Override
    public void setByPlayer(ItemStack stack, ItemStack previous) {
        if (blockEntity == null || !accepts(stack) || !previous.isEmpty()) {
            super.setByPlayer(stack, previous);
            return;
        }

        ItemStack working = stack.copy();
        if (tryFillTank(blockEntity, working)) {
            set(new ItemStack(Items.BUCKET));
            return;
        }

        super.setByPlayer(stack, previous);
    }
}
