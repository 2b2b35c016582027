// Stand-in for Create's StructureTransform; no block entity here keeps positions to turn.
package com.simibubi.create.content.contraptions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;

public class StructureTransform {
    public StructureTransform(BlockPos offset, Direction.Axis axis, Rotation rotation, Mirror mirror) { }

    public void apply(BlockEntity be) { }
}
