// Stand-in for Sable's PhysicsBlockPropertyHelper: mass and inertia of a block (mixins may override getMass).
package dev.ryanhcode.sable.physics.config.block_properties;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.transformer.HeadInjections;

public class PhysicsBlockPropertyHelper {
    /** Mass of any non-air block without its own property [kpg]. */
    public static final double DEFAULT_BLOCK_MASS = 1.0;

    /** @return the mass of a block [kpg]: 0 for air, else the default block mass */
    public static double getMass(BlockGetter level, BlockPos pos, BlockState state) {
        CallbackInfoReturnable<?> cir = HeadInjections.run(PhysicsBlockPropertyHelper.class, "getMass", level, pos, state);
        if (cir != null && cir.isCancelled()) {
            return ((Number) cir.getReturnValue()).doubleValue();
        }
        return state.isAir() ? 0.0 : DEFAULT_BLOCK_MASS;
    }

    /** @return inertia per unit mass of a block (solid unit cube), or null for air */
    @Nullable
    public static Vec3 getInertia(BlockGetter level, BlockPos pos, BlockState state) {
        if (state.isAir()) {
            return null;
        }
        return new Vec3(1.0 / 6.0, 1.0 / 6.0, 1.0 / 6.0);
    }
}
