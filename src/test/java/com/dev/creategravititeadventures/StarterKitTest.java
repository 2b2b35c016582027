/*
 * Drives the airplane starter kit end to end through simulated client input. Using the kit shows a
 * numbered ship list, and a number key picks a ship. Right-clicks then apply the current tool,
 * Alt+scroll moves to the next tool, and the last click places the ship through the server.
 * Another test sends the placement packet with bad data, and the server must answer each with an
 * action-bar message and change nothing. The last test checks that escape, spectator mode or
 * moving the kit out of its slot ends both the client handler and the session.
 */
package com.dev.creategravititeadventures;

import com.dev.creategravititeadventures.block.AbstractThrusterBlock;
import com.dev.creategravititeadventures.block.FlightControllerBlock;
import com.dev.creategravititeadventures.network.packet.StarterShipPlacePacket;
import com.dev.creategravititeadventures.registry.ModBlocks;
import com.dev.creategravititeadventures.registry.ModItems;
import com.dev.creategravititeadventures.starterkit.StarterKitSchematicSession;
import com.dev.creategravititeadventures.starterkit.client.StarterKitSchematicHandler;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StarterKitTest extends GameTestBase {
    static final BlockPos GROUND = new BlockPos(5, 4, 5);

    /**
     * Gives two kits in hotbar slot 0, uses the kit from a fixed position and checks that the
     * rendered list shows the steam skiff as entry 2. It then taps shipKey and runs two ticks so
     * the choice takes effect.
     */
    void holdKitAndChoose(int shipKey) {
        // Two kits, so that placing a ship leaves one in the slot, which the placement test
        // counts.
        game.give(0, new ItemStack(ModItems.AIRPLANE_STARTER_KIT.get(), 2));
        game.setPlayerPos(new Vec3(0.5, 5, 0.5), 0, 0);
        game.useItem();
        // Cleared first, so the check sees only the text drawn by this frame.
        GuiGraphics.drawnStrings.clear();
        game.renderFrame();
        assertTrue(GuiGraphics.drawnStrings.contains("2. Steam Skiff"), GuiGraphics.drawnStrings.toString());
        game.key(shipKey, true);
        game.key(shipKey, false);
        game.tick(2);
    }

    void rightClick() {
        game.mouse(InputConstants.MOUSE_BUTTON_RIGHT, true);
        game.mouse(InputConstants.MOUSE_BUTTON_RIGHT, false);
    }

    void nextTool() {
        // Alt held while scrolling is the TOOL_MENU key in the AllKeys stub, and it steps to the
        // next tool.
        game.key(GLFW.GLFW_KEY_LEFT_ALT, true);
        game.scroll(1);
        game.key(GLFW.GLFW_KEY_LEFT_ALT, false);
    }

    @Test
    void theKitPreviewsAndPlacesTheChosenShipTurnedAndMirrored() {
        // GLFW_KEY_1 + 1 is the 2 key, which picks entry 2, the steam skiff.
        holdKitAndChoose(GLFW.GLFW_KEY_1 + 1);
        game.lookAt(GROUND, Direction.UP);
        // Four right-clicks with a tool switch between each; the first comes after looking at
        // GROUND's top face, and the last leads to the placement.
        rightClick();
        nextTool();
        rightClick();
        nextTool();
        rightClick();
        nextTool();
        rightClick();
        game.tick(1);
        assertEquals("Starter ship placed", text(game.player.actionBarMessages));
        assertTrue(game.level.playedSounds.contains(SoundEvents.ITEM_FRAME_PLACE));
        // Placing the ship used one of the two kits.
        assertEquals(1, game.player.getInventory().getItem(0).getCount());
        // Fifteen airframe blocks fill x 1 to 5 by z 3 to 5 at y 5, one above GROUND; the count of
        // 18 below leaves three other blocks.
        for (int x = 1; x <= 5; x++) {
            for (int z = 3; z <= 5; z++) {
                assertTrue(game.level.getBlockState(new BlockPos(x, 5, z)).is(ModBlocks.AIRFRAME.get()), x + ",5," + z);
            }
        }
        assertEquals(18, game.level.blocks.size());
        BlockState controller = game.level.getBlockState(new BlockPos(5, 6, 4));
        BlockState thruster = game.level.getBlockState(new BlockPos(1, 6, 4));
        assertTrue(controller.is(ModBlocks.FLIGHT_CONTROLLER.get()) && thruster.is(ModBlocks.STEAM_THRUSTER.get()));
        // The facings are checked after the turn and flip, so a change in how rotation or mirror
        // map directions fails here.
        assertEquals(Direction.WEST, controller.getValue(FlightControllerBlock.FACING));
        assertEquals(Direction.WEST, thruster.getValue(AbstractThrusterBlock.FACING));
        // The thruster must come with a block entity, not only a block state.
        assertTrue(game.level.getBlockEntity(new BlockPos(1, 6, 4)) != null);
        game.rightClickBlock(new BlockPos(3, 6, 4), false);
        // Right-clicking the block at 3,6,4 must answer in chat with a core report.
        assertTrue(text(game.player.chatMessages).contains("Levitite Core Report"));
    }

    @Test
    void eachFailedServerCheckAnswersAndChangesNothing() {
        game.give(0, new ItemStack(ModItems.AIRPLANE_STARTER_KIT.get()));
        game.setPlayerPos(new Vec3(0.5, 5, 0.5), 0, 0);
        // Each row gives the ship id, the slot, the x of the target (at y 5, z 5) and the expected
        // action-bar text. Slot 3 holds no kit, the id is unknown, and x 100 is far from the
        // player at 0.5, 5, 0.5.
        String[][] cases = {
            {"steam_skiff", "3", "5", "The starter kit is no longer in that slot"},
            {"no_such_ship", "0", "5", "Unknown starter ship"},
            {"steam_skiff", "0", "100", "Too far away to place the ship"},
        };
        for (String[] c : cases) {
            PacketDistributor.sendToServer(new StarterShipPlacePacket(c[0], Integer.parseInt(c[1]),
                    new BlockPos(Integer.parseInt(c[2]), 5, 5), Rotation.NONE, Mirror.NONE));
            game.tick(1);
            assertEquals(c[3], text(game.player.actionBarMessages));
            // A refused request leaves the world empty and the one kit still in slot 0.
            assertTrue(game.level.blocks.isEmpty());
            assertEquals(1, game.player.getInventory().getItem(0).getCount());
        }
    }

    @Test
    void escapeSpectatorModeOrMovingTheKitEndsTheSession() {
        // Three ways to end a session; each one is tried on a fresh session.
        Runnable[] endings = {
            () -> game.key(GLFW.GLFW_KEY_ESCAPE, true),
            () -> game.setGameMode(GameType.SPECTATOR),
            () -> {
                // The kit is copied to slot 1 before slot 0 is emptied, so slot 0 no longer holds
                // it.
                game.give(1, game.player.getInventory().getItem(0));
                game.give(0, ItemStack.EMPTY);
            },
        };
        for (Runnable ending : endings) {
            // Back to survival first, because the spectator case leaves the player in spectator
            // mode.
            game.setGameMode(GameType.SURVIVAL);
            holdKitAndChoose(GLFW.GLFW_KEY_1);
            assertTrue(StarterKitSchematicHandler.INSTANCE.isActive());
            ending.run();
            game.tick(1);
            assertFalse(StarterKitSchematicHandler.INSTANCE.isActive());
            // The client handler and the session must both end, not only one of them.
            assertFalse(StarterKitSchematicSession.isActive());
        }
    }
}
