// Stand-in for Create's IMultiBlockEntityContainer: a multiblock member with a controller.
package com.simibubi.create.foundation.blockEntity;

import net.minecraft.core.BlockPos;

public interface IMultiBlockEntityContainer {
    BlockPos getController();

    boolean isController();

    void setController(BlockPos pos);

    BlockPos getLastKnownPos();
}
