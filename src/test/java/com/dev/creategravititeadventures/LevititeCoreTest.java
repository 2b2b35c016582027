/*
 * Checks the levitite core in a running game, covering its right-click chat report, the validation
 * fault named for each bad setup and the sneak-click that requests activity. It also checks the
 * lift an active core gives its ship against the configured capacity. The ships come from the base
 * class's 3x3 airframe floor, with the core first on top at (0, 11, 0).
 */
package com.dev.creategravititeadventures;

import com.dev.creategravititeadventures.block.LevititeCoreBlock;
import com.dev.creategravititeadventures.block.entity.LevititeCoreBlockEntity;
import com.dev.creategravititeadventures.registry.ModBlocks;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LevititeCoreTest extends GameTestBase {
    static final BlockPos CORE = new BlockPos(0, 11, 0);

    @Test
    void rightClickReportsTheContraptionInWordsFromTheLangFile() {
        ship(ModBlocks.LEVITITE_CORE.get());
        game.rightClickBlock(CORE, false);
        String report = text(game.player.chatMessages);
        assertTrue(report.contains("Validation: Ready"), report);
        assertTrue(report.contains("In sub-level: true"), report);
        // Blocks: 10 counts the nine floor blocks plus the core. Mass 10.00 sits far under the
        // 20000.00 capacity, so lift reads STABLE.
        assertTrue(report.contains("Blocks: 10"), report);
        assertTrue(report.contains("Mass: 10.00"), report);
        assertTrue(report.contains("Lift capacity: 20000.00"), report);
        assertTrue(report.contains("Lift status: STABLE"), report);
        assertTrue(report.contains("LEVITITE_CORE: 1"), report);
    }

    @Test
    void validationNamesEachFault() throws Exception {
        // A core placed alone, before any assembly, is not in a contraption.
        game.placeBlock(CORE, ModBlocks.LEVITITE_CORE.get());
        game.rightClickBlock(CORE, false);
        assertTrue(text(game.player.chatMessages).contains("Validation: Not in a contraption"));

        game.breakBlock(CORE);
        // The second core lands at (1, 11, 0). Breaking it later leaves one core, so once the
        // limit drops to 5 the ten-block ship fails on block count alone.
        ship(ModBlocks.LEVITITE_CORE.get(), ModBlocks.LEVITITE_CORE.get());
        game.rightClickBlock(CORE, false);
        assertTrue(text(game.player.chatMessages).contains("Validation: Too many Levitite Cores"));

        game.breakBlock(new BlockPos(1, 11, 0));
        setConfig("maxSupportedBlocks", "5");
        game.rightClickBlock(CORE, false);
        assertTrue(text(game.player.chatMessages).contains("Validation: Too many blocks"));
    }

    @Test
    void sneakClickTogglesTheRequestAndTheCoreTurnsActiveOnlyWhenReady() {
        ship(ModBlocks.LEVITITE_CORE.get());
        // A sneak-click flips the request. The state turns ACTIVE a tick later, and the client
        // level sees light 15.
        game.rightClickBlock(CORE, true);
        assertEquals("Levitite Core switched on", text(game.player.actionBarMessages));
        assertTrue(game.level.playedSounds.contains(SoundEvents.LEVER_CLICK));
        game.tick(1);
        assertTrue(game.level.getBlockState(CORE).getValue(LevititeCoreBlock.ACTIVE));
        assertEquals(15, game.clientLevel.getBlockState(CORE).getLightEmission());

        // A second core makes the ship invalid, so within a tick the first core drops ACTIVE.
        game.placeBlock(new BlockPos(1, 11, 0), ModBlocks.LEVITITE_CORE.get());
        game.tick(1);
        assertFalse(game.level.getBlockState(CORE).getValue(LevititeCoreBlock.ACTIVE));
        game.breakBlock(new BlockPos(1, 11, 0));

        // Forcing the state off and reloading shows the request is kept by the block entity, since
        // after the reload the state is ACTIVE again.
        game.setBlock(CORE, game.level.getBlockState(CORE).setValue(LevititeCoreBlock.ACTIVE, false));
        LevititeCoreBlockEntity reloaded = (LevititeCoreBlockEntity) game.saveAndReload(CORE);
        assertTrue(reloaded.isRequestedActive());
        assertTrue(game.level.getBlockState(CORE).getValue(LevititeCoreBlock.ACTIVE));

        game.rightClickBlock(CORE, true);
        assertEquals("Levitite Core switched off", text(game.player.actionBarMessages));
        game.tick(1);
        assertFalse(game.level.getBlockState(CORE).getValue(LevititeCoreBlock.ACTIVE));
    }

    @Test
    void anActiveCoreHoldsItsShipUpToTheConfiguredCapacity() throws Exception {
        ServerSubLevel falling = ship(ModBlocks.LEVITITE_CORE.get());
        game.tick(20);
        // Height is measured from 10.5; without activation the ship must drop more than 4 in 20
        // ticks.
        double fallen = 10.5 - falling.logicalPose().position().y();
        assertTrue(fallen > 4, "an inactive core's ship falls: " + fallen);

        // Each case gets a new game, and the config is still at its defaults here.
        game = net.minecraft.client.main.Main.start(RUN_DIR);
        ServerSubLevel held = ship(ModBlocks.LEVITITE_CORE.get());
        double start = held.logicalPose().position().y();
        game.rightClickBlock(CORE, true);
        game.tick(20);
        assertTrue(start - held.logicalPose().position().y() < 0.5, "an active core holds its ship");

        game = net.minecraft.client.main.Main.start(RUN_DIR);
        // A capacity of 5 against the mass of 10 reported for this ship reads UNDERPOWERED.
        setConfig("liftCapacity", "5");
        ServerSubLevel heavy = ship(ModBlocks.LEVITITE_CORE.get());
        start = heavy.logicalPose().position().y();
        game.rightClickBlock(CORE, false);
        assertTrue(text(game.player.chatMessages).contains("Lift status: UNDERPOWERED"));
        game.rightClickBlock(CORE, true);
        game.tick(20);
        // Only part of the weight is held: the ship must sink more than 1, yet at least 1 less
        // than the free fall measured first.
        double sunk = start - heavy.logicalPose().position().y();
        assertTrue(sunk > 1 && sunk < fallen - 1, "half the weight is lifted: " + sunk);
    }
}
