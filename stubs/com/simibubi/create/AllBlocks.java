// Stand-in for Create's AllBlocks: the two entries the mod checks; Create's blocks are not registered here, so they hold none.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.world.level.block.Block;

public class AllBlocks {
    public static final BlockEntry<Block> SCHEMATICANNON = new BlockEntry<>();
    public static final BlockEntry<Block> DEPLOYER = new BlockEntry<>();
}
