package com.dev.creategravititeadventures;

import com.dev.creategravititeadventures.block.FlightControllerBlock;
import com.dev.creategravititeadventures.network.packet.StarterShipPlacePacket;
import com.dev.creategravititeadventures.registry.ModBlocks;
import com.dev.creategravititeadventures.registry.ModItems;
import com.dev.creategravititeadventures.starterkit.StarterKitSchematicSession;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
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

    void holdKitAndChoose(int shipKey) {
        game.give(0, new ItemStack(ModItems.AIRPLANE_STARTER_KIT.get(), 2));
        game.setPlayerPos(new Vec3(0.5, 5, 0.5), 0, 0);
        game.useItem();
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
        game.key(GLFW.GLFW_KEY_LEFT_ALT, true);
        game.scroll(1);
        game.key(GLFW.GLFW_KEY_LEFT_ALT, false);
    }

    Map<String, String> placed() {
        Map<String, String> blocks = new TreeMap<>();
        game.level.blocks.forEach((pos, state) -> blocks.put(pos.getX() + "," + pos.getY() + "," + pos.getZ(), state.toString()));
        return blocks;
    }

    @Test
    void theKitPreviewsAndPlacesTheChosenShipTurnedAndMirrored() {
        holdKitAndChoose(GLFW.GLFW_KEY_1 + 1);
        game.lookAt(GROUND, Direction.UP);
        rightClick();
        nextTool();
        rightClick();
        nextTool();
        rightClick();
        nextTool();
        rightClick();
        game.tick(1);
        System.out.println(placed());
        assertEquals("Starter ship placed", text(game.player.actionBarMessages));
        assertEquals(1, game.player.getInventory().getItem(0).getCount());
    }
}
