// Stand-in for Create's BlockHelper: the schematic placement helpers.
package com.simibubi.create.foundation.utility;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockHelper {
    /** No block here has an age property to reset. */
    public static BlockState setZeroAge(BlockState blockState) { return blockState; }

    /** Nothing here reads positions from the tag, so x/y/z stay. */
    @Nullable
    public static CompoundTag prepareBlockEntityData(Level level, BlockState blockState, @Nullable BlockEntity blockEntity) {
        return blockEntity == null ? null : blockEntity.saveWithFullMetadata(level.registryAccess());
    }

    public static void placeSchematicBlock(Level world, BlockState state, BlockPos target, @Nullable ItemStack stack,
            @Nullable CompoundTag data) {
        world.setBlock(target, state, 18);
        BlockEntity blockEntity = data == null ? null : world.getBlockEntity(target);
        if (blockEntity != null) {
            blockEntity.loadWithComponents(data, world.registryAccess());
            blockEntity.setChanged();
            world.sendBlockUpdated(target, state, state, 2);
        }
    }
}
