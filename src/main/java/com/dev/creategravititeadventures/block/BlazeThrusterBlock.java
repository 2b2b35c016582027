/*
 * Blaze thruster: binds the shared thruster block to the blaze block entity type and its static
 * tick. Thrust is the configured blaze coefficient times that entity's current thrust scale.
 */
package com.dev.creategravititeadventures.block;

import com.dev.creategravititeadventures.block.entity.BlazeThrusterBlockEntity;
import com.dev.creategravititeadventures.config.CGAConfig;
import com.dev.creategravititeadventures.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlazeThrusterBlock extends AbstractThrusterBlock<BlazeThrusterBlockEntity> {
    public BlazeThrusterBlock() {
        super(ModBlockEntities.BLAZE_THRUSTER, BlazeThrusterBlockEntity::tick);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlazeThrusterBlockEntity(pos, state);
    }

    @Override
    protected double getThrust(BlockEntity blockEntity) {
        // Any other block entity at the position yields zero thrust. Example: a coefficient of 20
        // and a scale of 0.5 give 10 per second, which the base class then multiplies by the time
        // step.
        return blockEntity instanceof BlazeThrusterBlockEntity thruster
                ? CGAConfig.blazeThrustCoefficient() * thruster.getThrustScale()
                : 0.0D;
    }
}
