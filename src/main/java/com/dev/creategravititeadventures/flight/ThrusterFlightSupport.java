/*
 * Turns a contraption's pilot input into thrust by pooling the configured coefficients of its
 * fueled thrusters. computeAndConsume reads the THRUSTER positions and the input flags. Only when
 * some flag is set does it ask computePooledThrust for one sum, which every pressed direction
 * receives. Pooling checks each block for a coefficient and each block entity for stored fuel,
 * then charges each contributor a share of fuel through consumeAt. Only steam, ender and blaze
 * thrusters are recognized; any other block adds nothing.
 */
package com.dev.creategravititeadventures.flight;

import com.dev.creategravititeadventures.block.BlazeThrusterBlock;
import com.dev.creategravititeadventures.block.EnderThrusterBlock;
import com.dev.creategravititeadventures.block.SteamThrusterBlock;
import com.dev.creategravititeadventures.block.entity.BlazeThrusterBlockEntity;
import com.dev.creategravititeadventures.block.entity.EnderThrusterBlockEntity;
import com.dev.creategravititeadventures.block.entity.SteamThrusterBlockEntity;
import com.dev.creategravititeadventures.config.CGAConfig;
import com.dev.creategravititeadventures.contraption.ContraptionData;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class ThrusterFlightSupport {
    private ThrusterFlightSupport() {
    }

    /**
     * Thrust per control direction. Unpressed directions hold 0.0, and pressed ones all carry the
     * same pooled sum.
     */
    public record DirectionalThrust(
            double forwardCoefficient,
            double backCoefficient,
            double upCoefficient,
            double downCoefficient,
            double brakeCoefficient
    ) {
        public static DirectionalThrust zero() {
            return new DirectionalThrust(0, 0, 0, 0, 0);
        }
    }

    /**
     * Keeps a fueled thruster's position and coefficient so fuel can be charged once the
     * contributor count, and thus the share, is known.
     */
    private record ThrusterContribution(BlockPos pos, double coefficient) {
    }

    /**
     * Checks only stored fuel, not a positive coefficient, and stops at the first match without
     * consuming anything. An empty thruster list gives false.
     */
    public static boolean hasAnyFueledThruster(Level level, ContraptionData data) {
        for (BlockPos pos : data.getComponents().get(ContraptionComponentType.THRUSTER)) {
            if (hasStoredFuelAt(level, pos)) {
                return true;
            }
        }
        return false;
    }

    public static DirectionalThrust computeAndConsume(Level level, ContraptionData data, byte inputFlags) {
        List<BlockPos> thrusterPositions = data.getComponents().get(ContraptionComponentType.THRUSTER);
        if (thrusterPositions.isEmpty()) {
            return DirectionalThrust.zero();
        }

        boolean forward = FlightControllerInput.isForward(inputFlags);
        boolean back = FlightControllerInput.isBack(inputFlags);
        boolean up = FlightControllerInput.isUp(inputFlags);
        boolean down = FlightControllerInput.isDown(inputFlags);
        boolean brake = FlightControllerInput.isBrake(inputFlags);
        // With no input at all this returns before pooling, so idle ticks burn no fuel.
        if (!forward && !back && !up && !down && !brake) {
            return DirectionalThrust.zero();
        }

        // Example: forward and up pressed with a pooled sum of 3.0 gives forward 3.0, up 3.0 and
        // 0.0 elsewhere. The sum is copied to each direction, not split between them.
        double pooledThrust = computePooledThrust(level, thrusterPositions, true);
        return new DirectionalThrust(
                forward ? pooledThrust : 0.0,
                back ? pooledThrust : 0.0,
                up ? pooledThrust : 0.0,
                down ? pooledThrust : 0.0,
                brake ? pooledThrust : 0.0
        );
    }

    /**
     * 燃料を持つスラスターの推力係数を合算する。
     * 燃料消費時は各スラスターに 1/N のデューティ比で消費させ、消費できなかったスラスターは合算から除外する。
     */
    private static double computePooledThrust(Level level, List<BlockPos> thrusterPositions, boolean consumeFuel) {
        List<ThrusterContribution> contributions = new ArrayList<>();
        for (BlockPos pos : thrusterPositions) {
            BlockState state = level.getBlockState(pos);
            double coefficient = getThrustCoefficient(state);
            // Blocks that are not a known thruster type, or whose configured coefficient is zero
            // or less, are skipped before their fuel is checked.
            if (coefficient <= 0.0) {
                continue;
            }
            if (hasStoredFuelAt(level, pos)) {
                contributions.add(new ThrusterContribution(pos, coefficient));
            }
        }

        if (contributions.isEmpty()) {
            return 0.0;
        }

        double totalCoefficient = 0.0;
        // N counts fueled contributors, not all positions. Example: four positions with two fueled
        // gives each a 0.5 share; if one then fails to consume, only the other's coefficient is
        // summed.
        double dutyCycle = 1.0 / contributions.size();
        for (ThrusterContribution contribution : contributions) {
            if (!consumeFuel || consumeAt(level, contribution.pos(), dutyCycle)) {
                totalCoefficient += contribution.coefficient();
            }
        }

        return totalCoefficient;
    }

    /**
     * Passes the share to the block entity's own consume method. A block entity of any other type
     * returns false, so that position adds no thrust.
     */
    private static boolean consumeAt(Level level, BlockPos pos, double dutyCycle) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity instanceof SteamThrusterBlockEntity steamThruster) {
            return steamThruster.consumeForFlightController(dutyCycle);
        }
        if (blockEntity instanceof EnderThrusterBlockEntity enderThruster) {
            return enderThruster.consumeForFlightController(dutyCycle);
        }
        if (blockEntity instanceof BlazeThrusterBlockEntity blazeThruster) {
            return blazeThruster.consumeForFlightController(dutyCycle);
        }
        return false;
    }

    private static boolean hasStoredFuelAt(Level level, BlockPos pos) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity instanceof SteamThrusterBlockEntity steamThruster) {
            return steamThruster.hasStoredFuel();
        }
        if (blockEntity instanceof EnderThrusterBlockEntity enderThruster) {
            return enderThruster.hasStoredFuel();
        }
        if (blockEntity instanceof BlazeThrusterBlockEntity blazeThruster) {
            return blazeThruster.hasStoredFuel();
        }
        return false;
    }

    private static double getThrustCoefficient(BlockState state) {
        if (state.getBlock() instanceof SteamThrusterBlock) {
            return CGAConfig.steamThrustCoefficient();
        }
        if (state.getBlock() instanceof EnderThrusterBlock) {
            return CGAConfig.enderThrustCoefficient();
        }
        if (state.getBlock() instanceof BlazeThrusterBlock) {
            return CGAConfig.blazeThrustCoefficient();
        }
        return 0.0;
    }
}
