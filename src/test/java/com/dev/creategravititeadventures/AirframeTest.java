/*
 * Drives the airframe ballast and airframe blocks through a running game. The ballast's value
 * board is opened and picked on its south face, and the chosen setting is then checked in four
 * places: the ship's mass, the core's chat report, the rendered label and the saved value. It is
 * then checked again as the configured maximum changes. The saved value reads as eighths of a KPG
 * here: 40 KPG saves as 320 and the 10 KPG clamp as 80. A last test places and breaks the airframe
 * blocks as ordinary blocks.
 */
package com.dev.creategravititeadventures;

import com.dev.creategravititeadventures.block.entity.AirframeBallastBlockEntity;
import com.dev.creategravititeadventures.registry.ModBlocks;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour.ValueSettings;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBoard;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsInputHandler;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.Collections;

import net.minecraft.client.gui.Font;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AirframeTest extends GameTestBase {
    static final BlockPos BALLAST = new BlockPos(1, 11, 0);
    /**
     * The hit lies on the ballast's south face, since a z of 1.0 is the boundary between its block
     * and the next one south.
     */
    static final BlockHitResult SOUTH_FACE = new BlockHitResult(new Vec3(1.5, 11.5, 1.0), Direction.SOUTH, BALLAST, false);

    AirframeBallastBlockEntity ballast() {
        return (AirframeBallastBlockEntity) game.level.getBlockEntity(BALLAST);
    }

    /**
     * Opens the board on that face, then picks value `unit` in row 0, and returns the opened board
     * so a test can read its range and formatter.
     */
    ValueSettingsBoard pick(int unit) {
        ValueSettingsBoard board = ValueSettingsInputHandler.openBoard(game.player, SOUTH_FACE);
        ValueSettingsInputHandler.pickValue(game.player, SOUTH_FACE, 0, unit, false);
        return board;
    }

    @Test
    void theBoardSetsAMassThatTheShipTheScannerAndTheRendererFeel() {
        ServerSubLevel ship = ship(ModBlocks.LEVITITE_CORE.get(), ModBlocks.AIRFRAME_BALLAST.get());
        // Before any pick the ship weighs 10.125, and after picking 40 it weighs 50. Against the
        // 10 a core-only ship reports, that is a ballast share going from 0.125 (the label
        // `pick(0)` gives) to 40.
        assertEquals(10.125, ship.getMassTracker().getMass(), 1e-9);
        ValueSettingsBoard board = pick(40);
        assertEquals(256, board.maxValue());
        assertEquals("40 KPG", board.formatter().format(new ValueSettings(0, 40)).getString());
        assertEquals("40 KPG", ballast().getMassLabel());
        assertEquals(50.0, ship.getMassTracker().getMass(), 1e-9);

        // The core sits at (0, 11, 0), and its right-click report must already include the
        // ballast's new mass.
        game.rightClickBlock(new BlockPos(0, 11, 0), false);
        assertTrue(text(game.player.chatMessages).contains("Mass: 50.00"));

        // One tick lets the client catch up. Clearing the recorded strings first keeps only this
        // frame's text, in which the label is drawn four times.
        game.tick(1);
        Font.drawn.clear();
        game.renderFrame();
        assertEquals(Collections.nCopies(4, "40 KPG"), Font.drawn);

        // 40 KPG is stored as 320, eight per KPG, and survives a save and reload.
        assertEquals(320, ((AirframeBallastBlockEntity) game.saveAndReload(BALLAST)).getMassValue());
    }

    @Test
    void theMassIsClampedToTheConfiguredMaximumAndLabelledInKpg() throws Exception {
        game.placeBlock(BALLAST, ModBlocks.AIRFRAME_BALLAST.get());
        pick(200);
        // Value 200 was picked under the default maximum; dropping the maximum to 10 makes the
        // reload clamp the stored value to 80, which is 10 KPG in eighths.
        setConfig("maxMassKpg", "10");
        assertEquals(80, ((AirframeBallastBlockEntity) game.saveAndReload(BALLAST)).getMassValue());
        // Under a 10 KPG maximum the board offers 10 steps instead of the 256 seen before.
        assertEquals(10, pick(50).maxValue());
        assertEquals("10 KPG", ballast().getMassLabel());

        setConfig("maxMassKpg", "300");
        game.saveAndReload(BALLAST);
        // Under a 300 KPG maximum, step 1 reads 1.250 and the top step 256 lands exactly on the
        // maximum, while step 0 still gives 0.125.
        pick(1);
        assertEquals("1.250 KPG", ballast().getMassLabel());
        pick(256);
        assertEquals("300 KPG", ballast().getMassLabel());
        pick(0);
        assertEquals("0.125 KPG", ballast().getMassLabel());

        setConfig("maxMassKpg", "4096");
        game.saveAndReload(BALLAST);
        // At 4096 KPG each board step is worth 4096 / 256 = 16 KPG, as step 1 shows.
        pick(1);
        assertEquals("16 KPG", ballast().getMassLabel());
    }

    @Test
    void airframeBlocksPlaceAndBreakAsPlainBlocks() {
        BlockPos pos = new BlockPos(0, 5, 0);
        game.placeBlock(pos, ModBlocks.AIRFRAME_HALF.get());
        assertEquals(SlabType.BOTTOM, game.level.getBlockState(pos).getValue(SlabBlock.TYPE));
        // A second half placed at the same position merges into a double slab. A full airframe
        // placed after the break must also show in the client level.
        game.placeBlock(pos, ModBlocks.AIRFRAME_HALF.get());
        assertEquals(SlabType.DOUBLE, game.level.getBlockState(pos).getValue(SlabBlock.TYPE));
        game.breakBlock(pos);
        assertTrue(game.level.getBlockState(pos).isAir());
        game.placeBlock(pos, ModBlocks.AIRFRAME.get());
        assertTrue(game.clientLevel.getBlockState(pos).is(ModBlocks.AIRFRAME.get()));
    }
}
