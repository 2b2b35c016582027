// Stand-in for Sable's PhysicsBlockPropertyHelper: block mass (mixins may override) and inertia.
package dev.ryanhcode.sable.physics.config.block_properties;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.transformer.HeadInjections;

public class PhysicsBlockPropertyHelper {
    /** Mass [kpg]: 0 for air, 1 for any block without its own property. */
    public static double getMass(BlockGetter level, BlockPos pos, BlockState state) {
        CallbackInfoReturnable<?> cir = HeadInjections.run(PhysicsBlockPropertyHelper.class, "getMass", level, pos, state);
        if (cir != null && cir.isCancelled()) {
            return ((Number) cir.getReturnValue()).doubleValue();
        }
        return state.isAir() ? 0.0 : 1.0;
    }

    /** Inertia per unit mass (solid unit cube), null for air. */
    @Nullable
    public static Vec3 getInertia(BlockGetter level, BlockPos pos, BlockState state) {
        return state.isAir() ? null : new Vec3(1.0 / 6.0, 1.0 / 6.0, 1.0 / 6.0);
    }
}
