/*
 * Overrides the physics library's block mass lookup for airframe ballast blocks, reporting the
 * mass held by the ballast's block entity in place of the default.
 */
package com.dev.creategravititeadventures.mixin;

import com.dev.creategravititeadventures.block.AirframeBallastBlock;
import com.dev.creategravititeadventures.block.entity.AirframeBallastBlockEntity;

import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertyHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PhysicsBlockPropertyHelper.class)
public class PhysicsBlockPropertyHelperMixin {
    @Inject(method = "getMass", at = @At("HEAD"), cancellable = true, remap = false)
    private static void createGravititeAdventures$ballastMass(
            BlockGetter level,
            BlockPos pos,
            BlockState state,
            CallbackInfoReturnable<Double> cir
    ) {
        if (!(state.getBlock() instanceof AirframeBallastBlock)) {
            return;
        }

        // If the getter cannot supply block entities, or the entity at that position is not a
        // ballast entity, no return value is set and the original mass calculation runs.
        if (level instanceof LevelReader reader) {
            BlockEntity be = reader.getBlockEntity(pos);
            if (be instanceof AirframeBallastBlockEntity ballast) {
                // Setting the return value at the method head cancels the rest of getMass.
                cir.setReturnValue((double) ballast.getMassKPG());
            }
        }
    }
}
