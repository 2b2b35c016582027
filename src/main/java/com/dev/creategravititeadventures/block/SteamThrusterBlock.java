/*
 * Steam thruster: binds the shared thruster block to the steam block entity type and its static
 * tick. Thrust is the configured steam coefficient times that entity's current thrust scale.
 */
package com.dev.creategravititeadventures.block;

import com.dev.creategravititeadventures.block.entity.SteamThrusterBlockEntity;
import com.dev.creategravititeadventures.config.CGAConfig;
import com.dev.creategravititeadventures.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SteamThrusterBlock extends AbstractThrusterBlock<SteamThrusterBlockEntity> {
    public SteamThrusterBlock() {
        super(ModBlockEntities.STEAM_THRUSTER, SteamThrusterBlockEntity::tick);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SteamThrusterBlockEntity(pos, state);
    }

    @Override
    protected double getThrust(BlockEntity blockEntity) {
        // Any other block entity at the position yields zero thrust. Example: a coefficient of 25
        // and a scale of 0.4 give 10 per second before the base class applies the time step.
        return blockEntity instanceof SteamThrusterBlockEntity thruster
                ? CGAConfig.steamThrustCoefficient() * thruster.getThrustScale()
                : 0.0D;
    }
}
