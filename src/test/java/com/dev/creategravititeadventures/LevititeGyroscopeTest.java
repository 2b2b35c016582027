/*
 * Tests, on the GameTestBase harness, that a levitite gyroscope turns active only in a ship that
 * has a core, and that it then rights a tilted ship at a speed held down by the configured impulse
 * cap. Each tilt check clicks the core block, forces a fixed 0.5 rad tilt with no spin, runs some
 * ticks and measures the tilt left.
 */
package com.dev.creategravititeadventures;

import com.dev.creategravititeadventures.block.LevititeGyroscopeBlock;
import com.dev.creategravititeadventures.registry.ModBlocks;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.core.BlockPos;

import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LevititeGyroscopeTest extends GameTestBase {
    static final BlockPos GYRO = new BlockPos(1, 11, 0);

    /** Angle in radians between the ship's up and world up, after tilting it 0.5 rad and running the ticks. */
    double tiltAfter(ServerSubLevel ship, int ticks) {
        game.rightClickBlock(new BlockPos(0, 11, 0), true);
        // Twenty ticks run after the click and before the pose is forced, so the measured ticks
        // start from the same state in every test.
        game.tick(20);
        // identity() then rotateX(0.5) sets the orientation to exactly 0.5 rad about x, whatever
        // it was before; zeroing the angular velocity next keeps leftover spin from adding to or
        // cancelling the correction.
        ship.logicalPose().orientation().identity().rotateX(0.5);
        ship.latestAngularVelocity.zero();
        game.tick(ticks);
        Vector3d up = ship.logicalPose().orientation().transform(new Vector3d(0, 1, 0));
        return up.angle(new Vector3d(0, 1, 0));
    }

    @Test
    void anActiveGyroscopeTurnsATiltedShipUpright() {
        ServerSubLevel ship = ship(ModBlocks.LEVITITE_CORE.get(), ModBlocks.LEVITITE_GYROSCOPE.get());
        game.tick(20);
        assertTrue(game.level.getBlockState(GYRO).getValue(LevititeGyroscopeBlock.ACTIVE));
        // Sixty ticks must bring the 0.5 rad tilt below 0.1 rad.
        assertTrue(tiltAfter(ship, 60) < 0.1);
    }

    @Test
    void theGyroscopeNeedsACoreInASubLevel() {
        game.placeBlock(GYRO, ModBlocks.LEVITITE_GYROSCOPE.get());
        game.tick(20);
        assertFalse(game.level.getBlockState(GYRO).getValue(LevititeGyroscopeBlock.ACTIVE));
        // An airframe takes the core's place, so this ship has no core and the gyroscope must stay
        // inactive.
        ship(ModBlocks.AIRFRAME.get(), ModBlocks.LEVITITE_GYROSCOPE.get());
        game.tick(20);
        assertFalse(game.level.getBlockState(GYRO).getValue(LevititeGyroscopeBlock.ACTIVE));
    }

    @Test
    void eachStepsImpulseIsClampedToTheConfiguredMaximum() throws Exception {
        setConfig("maxImpulse", "0.1");
        ServerSubLevel ship = ship(ModBlocks.LEVITITE_CORE.get(), ModBlocks.LEVITITE_GYROSCOPE.get());
        double tilt = tiltAfter(ship, 10);
        // With maxImpulse at 0.1, ten ticks may take at most 0.04 rad off the 0.5 rad tilt, yet
        // must take some off.
        assertTrue(tilt > 0.46 && tilt < 0.5, "a weak gyroscope turns the ship only a little: " + tilt);
    }
}
