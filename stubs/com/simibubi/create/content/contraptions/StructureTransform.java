// Stand-in for Create's StructureTransform: the offset, axis, rotation and mirror applied to moved or placed blocks.
package com.simibubi.create.content.contraptions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;

public class StructureTransform {
    public BlockPos offset;
    public Direction.Axis rotationAxis;
    public Rotation rotation;
    public Mirror mirror;

    public StructureTransform(BlockPos offset, Direction.Axis axis, Rotation rotation, Mirror mirror) {
        this.offset = offset;
        this.rotationAxis = axis;
        this.rotation = rotation;
        this.mirror = mirror;
    }

    /** Create turns positions stored in TransformableBlockEntity data; no block entity here stores any. */
    public void apply(BlockEntity be) { }
}
