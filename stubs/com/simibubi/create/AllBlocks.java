// Stand-in for Create's AllBlocks: the entries the mod checks (no Create blocks here).
package com.simibubi.create;

import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.world.level.block.Block;

public class AllBlocks {
    public static final BlockEntry<Block> SCHEMATICANNON = new BlockEntry<>();
    public static final BlockEntry<Block> DEPLOYER = new BlockEntry<>();
}
