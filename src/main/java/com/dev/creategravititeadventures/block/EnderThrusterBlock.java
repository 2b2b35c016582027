/*
 * Ender thruster: binds the shared thruster block to the ender block entity type and its static
 * tick. Thrust is the configured ender coefficient times that entity's current thrust scale.
 */
package com.dev.creategravititeadventures.block;

import com.dev.creategravititeadventures.block.entity.EnderThrusterBlockEntity;
import com.dev.creategravititeadventures.config.CGAConfig;
import com.dev.creategravititeadventures.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class EnderThrusterBlock extends AbstractThrusterBlock<EnderThrusterBlockEntity> {
    public EnderThrusterBlock() {
        super(ModBlockEntities.ENDER_THRUSTER, EnderThrusterBlockEntity::tick);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EnderThrusterBlockEntity(pos, state);
    }

    @Override
    protected double getThrust(BlockEntity blockEntity) {
        // Any other block entity at the position yields zero thrust. Example: a coefficient of 30
        // and a scale of 1.0 give 30 per second before the base class applies the time step.
        return blockEntity instanceof EnderThrusterBlockEntity thruster
                ? CGAConfig.enderThrustCoefficient() * thruster.getThrustScale()
                : 0.0D;
    }
}
