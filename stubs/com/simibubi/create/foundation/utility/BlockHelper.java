// Stand-in for Create's BlockHelper: the schematic helpers that prepare block entity data and place a schematic block.
package com.simibubi.create.foundation.utility;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockHelper {
    /** Create resets crop and sapling ages here; no block of this game has an age property. */
    public static BlockState setZeroAge(BlockState blockState) { return blockState; }

    @Nullable
    public static CompoundTag prepareBlockEntityData(Level level, BlockState blockState, @Nullable BlockEntity blockEntity) {
        if (blockEntity == null) { return null; }
        CompoundTag data = blockEntity.saveWithFullMetadata(level.registryAccess());
        data.remove("x");
        data.remove("y");
        data.remove("z");
        return data;
    }

    public static void placeSchematicBlock(Level world, BlockState state, BlockPos target, @Nullable ItemStack stack,
            @Nullable CompoundTag data) {
        world.setBlock(target, state, 18);
        if (data == null) { return; }
        BlockEntity blockEntity = world.getBlockEntity(target);
        if (blockEntity != null) {
            data.putInt("x", target.getX());
            data.putInt("y", target.getY());
            data.putInt("z", target.getZ());
            blockEntity.loadWithComponents(data, world.registryAccess());
            blockEntity.setChanged();
            world.sendBlockUpdated(target, state, state, 2);
        }
    }
}
