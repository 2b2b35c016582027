/*
 * Flies a ship from a flight controller end to end. A three-block ship of core, steam thruster and
 * controller is built, and the core is switched on by a sneak-click. The thruster is then fed, and
 * the player stands on the ship facing south before a plain click takes control. The tests check
 * four things: keys fly and turn the ship on fuel while vanilla movement stays idle, each key sets
 * one input flag, every way out ends control, and a click starts nothing when a precondition
 * fails.
 */
package com.dev.creategravititeadventures;

import com.dev.creategravititeadventures.block.FlightControllerBlock;
import com.dev.creategravititeadventures.block.entity.FlightControllerBlockEntity;
import com.dev.creategravititeadventures.block.entity.SteamThrusterBlockEntity;
import com.dev.creategravititeadventures.client.FlightControllerInputHandler;
import com.dev.creategravititeadventures.flight.FlightControllerInput;
import com.dev.creategravititeadventures.registry.ModBlocks;
import com.mojang.blaze3d.platform.InputConstants;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FlightControllerTest extends GameTestBase {
    static final BlockPos CORE = new BlockPos(0, 11, 0);
    static final BlockPos THRUSTER = new BlockPos(1, 11, 0);
    static final BlockPos CONTROLLER = new BlockPos(2, 11, 0);

    /** A hovering ship with a core, a steam thruster with water and coal, and a controller whose forward is south. */
    ServerSubLevel flyableShip(Block core, boolean fuelled) {
        // The blocks go on top in array order, landing at CORE, THRUSTER and CONTROLLER. A
        // sneak-click on the core then switches it on.
        ServerSubLevel ship = ship(core, ModBlocks.STEAM_THRUSTER.get(), ModBlocks.FLIGHT_CONTROLLER.get());
        game.rightClickBlock(CORE, true);
        if (fuelled) {
            feed(THRUSTER, new ItemStack(Items.COAL, 4), 1000);
        }
        // Yaw 0 faces south, the controller's forward, and 20 ticks let the ship settle before any
        // input.
        game.setPlayerPos(new Vec3(1.5, 12, 1.5), 0, 0);
        game.tick(20);
        return ship;
    }

    SteamThrusterBlockEntity thruster() {
        return (SteamThrusterBlockEntity) game.level.getBlockEntity(THRUSTER);
    }

    FlightControllerBlockEntity controller() {
        return (FlightControllerBlockEntity) game.level.getBlockEntity(CONTROLLER);
    }

    /**
     * Control counts only when the client handler holds this controller and the block reads ACTIVE
     * in both the server and client level.
     */
    boolean flying() {
        return FlightControllerInputHandler.isControlling(CONTROLLER)
                && game.level.getBlockState(CONTROLLER).getValue(FlightControllerBlock.ACTIVE)
                && game.clientLevel.getBlockState(CONTROLLER).getValue(FlightControllerBlock.ACTIVE);
    }

    /**
     * Release is judged on the client handler, the block entity and the server state together.
     */
    boolean released() {
        return !FlightControllerInputHandler.isActive() && !controller().isControlling()
                && !game.level.getBlockState(CONTROLLER).getValue(FlightControllerBlock.ACTIVE);
    }

    void takeControl() {
        game.rightClickBlock(CONTROLLER, false);
        game.tick(2);
        assertTrue(flying());
    }

    @AfterEach
    void releaseEverything() {
        InputConstants.releaseAll();
        FlightControllerInputHandler.clearSession();
        game.tick(41);
    }

    @Test
    void flyingWithTheKeysMovesAndTurnsTheShipOnThrusterFuel() {
        ServerSubLevel ship = flyableShip(ModBlocks.LEVITITE_CORE.get(), true);
        takeControl();
        int burnTime = thruster().getBurnTime();
        game.key(InputConstants.KEY_W, true);
        game.tick(20);
        // With yaw 0, forward is +z, so 20 ticks of W must push the ship past 1 along z.
        assertTrue(ship.latestLinearVelocity.z > 1, "forward is where the player looked: " + ship.latestLinearVelocity);
        // W reaches the ship, not the player: the forward impulse stays 0 and jump input stays
        // off.
        assertEquals(0.0F, game.localPlayer.input.forwardImpulse);
        assertFalse(game.localPlayer.input.up, "vanilla movement is suppressed");
        assertTrue(thruster().getBurnTime() < burnTime, "thrust burns fuel");

        game.key(InputConstants.KEY_W, false);
        game.key(InputConstants.KEY_A, true);
        game.tick(60);
        double yawRate = ship.latestAngularVelocity.y;
        // After 60 ticks of A the yaw rate must lie above 0.5 and at most 0.75, with 1e-6 allowed
        // for rounding.
        assertTrue(yawRate > 0.5 && yawRate <= 0.75 + 1e-6, "left turns the ship up to the yaw limit: " + yawRate);

        // Left Ctrl gives up control, and two ticks carry the release to both levels.
        game.key(InputConstants.KEY_LCONTROL, true);
        game.tick(2);
        assertTrue(released());
        assertFalse(game.clientLevel.getBlockState(CONTROLLER).getValue(FlightControllerBlock.ACTIVE));
    }

    @Test
    void eachKeySendsItsInputFlag() {
        flyableShip(ModBlocks.LEVITITE_CORE.get(), true);
        takeControl();
        int[] keys = {InputConstants.KEY_W, InputConstants.KEY_S, InputConstants.KEY_A, InputConstants.KEY_D,
                InputConstants.KEY_SPACE, InputConstants.KEY_LSHIFT, InputConstants.KEY_F};
        byte[] flags = {FlightControllerInput.FORWARD, FlightControllerInput.BACK, FlightControllerInput.LEFT,
                FlightControllerInput.RIGHT, FlightControllerInput.UP, FlightControllerInput.DOWN, FlightControllerInput.BRAKE};
        // Each key is held alone for one tick. The previous key is lifted just before the next
        // press, so the flags must equal exactly one flag, which shows that a released key clears
        // within the same tick.
        for (int i = 0; i < keys.length; i++) {
            game.key(keys[i], true);
            game.tick(1);
            assertEquals(flags[i], controller().getInputFlags());
            game.key(keys[i], false);
        }
        // With all keys up, one more tick must leave no flag set.
        game.tick(1);
        assertEquals(0, controller().getInputFlags());
    }

    @Test
    void controlEndsOnEveryReleasePath() throws Exception {
        // Five ways out: clicking the controller again, a right-button press and release as raw
        // mouse input, moving far off, dying, and breaking the core.
        Runnable[] releases = {
            () -> game.rightClickBlock(CONTROLLER, false),
            () -> {
                game.mouse(InputConstants.MOUSE_BUTTON_RIGHT, false);
                game.mouse(InputConstants.MOUSE_BUTTON_RIGHT, true);
                game.mouse(InputConstants.MOUSE_BUTTON_RIGHT, false);
            },
            () -> game.setPlayerPos(new Vec3(30, 12, 30), 0, 0),
            () -> game.killPlayer(),
            () -> game.breakBlock(CORE),
        };
        for (Runnable release : releases) {
            // Each path gets a fresh world, so nothing carries over from one release to the next.
            startGame();
            flyableShip(ModBlocks.LEVITITE_CORE.get(), true);
            takeControl();
            // The release comes more than 40 ticks after taking control, outside the window in
            // which the last test shows a click doing nothing.
            game.tick(41);
            release.run();
            game.tick(41);
            // A failure names the path by its index in the array.
            assertTrue(released(), "released by path " + java.util.Arrays.asList(releases).indexOf(release));
        }
        startGame();
        flyableShip(ModBlocks.LEVITITE_CORE.get(), true);
        takeControl();
        // After a logout only server-side state is checked: the block entity stops controlling and
        // the server block is no longer ACTIVE.
        game.logout();
        game.tick(41);
        assertFalse(controller().isControlling());
        assertFalse(game.level.getBlockState(CONTROLLER).getValue(FlightControllerBlock.ACTIVE));

        startGame();
        flyableShip(ModBlocks.LEVITITE_CORE.get(), true);
        takeControl();
        // Breaking the controller itself must end the client handler's session.
        game.breakBlock(CONTROLLER);
        game.tick(41);
        assertFalse(FlightControllerInputHandler.isActive());
    }

    @Test
    void aClickStartsNothingWithoutCoreFuelSubLevelReachOrCooldown() throws Exception {
        // A ship whose first block is plain airframe has no core.
        flyableShip(ModBlocks.AIRFRAME.get(), true);
        game.rightClickBlock(CONTROLLER, false);
        game.tick(41);
        assertTrue(released(), "no core");

        startGame();
        // With `fuelled` false the thruster gets neither coal nor water.
        flyableShip(ModBlocks.LEVITITE_CORE.get(), false);
        game.rightClickBlock(CONTROLLER, false);
        game.tick(41);
        assertTrue(released(), "no fuelled thruster");

        startGame();
        // A lone controller, never assembled into a sub-level.
        game.placeBlock(CONTROLLER, ModBlocks.FLIGHT_CONTROLLER.get());
        game.setPlayerPos(new Vec3(1.5, 12, 1.5), 0, 0);
        game.rightClickBlock(CONTROLLER, false);
        game.tick(41);
        assertTrue(released(), "outside a sub-level");

        startGame();
        flyableShip(ModBlocks.LEVITITE_CORE.get(), true);
        game.setPlayerPos(new Vec3(20, 12, 20), 0, 0);
        game.rightClickBlock(CONTROLLER, false);
        // From (20, 12, 20) the click is refused with an action-bar message, and control is then
        // taken from back on the ship.
        assertEquals("Too far from the Flight Controller", text(game.localPlayer.actionBarMessages));
        game.setPlayerPos(new Vec3(1.5, 12, 1.5), 0, 0);
        takeControl();
        game.key(InputConstants.KEY_LCONTROL, true);
        game.tick(2);
        game.key(InputConstants.KEY_LCONTROL, false);
        game.tick(20);
        // This click comes 22 ticks after the Ctrl toggle, inside the 40-tick window, so control
        // must not start.
        game.rightClickBlock(CONTROLLER, false);
        game.tick(2);
        assertTrue(released(), "within 40 ticks of a toggle");
    }
}
