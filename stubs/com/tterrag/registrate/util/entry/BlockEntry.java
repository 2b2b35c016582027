// Stand-in for Registrate's BlockEntry; Create's blocks are not registered here, so it holds none.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntry<T extends Block> {
    public boolean has(BlockState state) { return false; }
}
