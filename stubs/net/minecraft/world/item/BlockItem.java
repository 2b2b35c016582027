// Stand-in for Minecraft's net.minecraft.world.item.BlockItem: the item of a block; placing sets the block's placement state.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    /** Places the block as a player would: the block's getStateForPlacement, then Level#setBlock (flags 11); uses up one item. */
    public InteractionResult place(BlockPlaceContext context) {
        BlockState state = block.getStateForPlacement(context);
        if (state == null || !context.getLevel().setBlock(context.getClickedPos(), state, 11)) return InteractionResult.FAIL;
        if (context.getPlayer() != null) context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }
}
