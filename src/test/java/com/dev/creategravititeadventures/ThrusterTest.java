/*
 * Tests the three thruster kinds on a hovering ship. Each is loaded through its menu by
 * shift-click and run on a redstone signal. The checks cover the ship's speed along the thrust,
 * fuel and energy use, the text on screen, the exposed item and fluid handlers, and that the state
 * survives a save and reload. Other tests check that a thruster outside a ship, without fuel or
 * with the wrong fuel stays off, and that a shift-click sends each item only to a slot that takes
 * it. Helpers build the ship with the thruster's menu open, move items in and read the menu's
 * slots and rendered text.
 */
package com.dev.creategravititeadventures;

import com.dev.creategravititeadventures.block.AbstractThrusterBlock;
import com.dev.creategravititeadventures.block.entity.BlazeThrusterBlockEntity;
import com.dev.creategravititeadventures.block.entity.EnderThrusterBlockEntity;
import com.dev.creategravititeadventures.block.entity.SteamThrusterBlockEntity;
import com.dev.creategravititeadventures.registry.ModBlocks;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ThrusterTest extends GameTestBase {
    static final BlockPos CORE = new BlockPos(0, 11, 0);
    static final BlockPos THRUSTER = new BlockPos(1, 11, 0);

    /** A hovering ship with a core and the thruster, its menu open; the thrust points south (+z), where the player looks. */
    ServerSubLevel hoveringShipWith(net.minecraft.world.level.block.Block thruster) {
        ServerSubLevel ship = ship(ModBlocks.LEVITITE_CORE.get(), thruster);
        game.rightClickBlock(CORE, true);
        // The thruster is clicked last, so its menu is the one open when the helper returns.
        game.rightClickBlock(THRUSTER, false);
        return ship;
    }

    /** Puts the stack in hotbar slot 0 and shift-clicks it into the open menu, which has the given machine slots. */
    void shiftClickIn(ItemStack stack, int machineSlots) {
        game.give(0, stack);
        // Menu index machineSlots + 27 is hotbar slot 0 when the player's 27 main-inventory slots
        // follow the machine slots; a steam thruster with 2 machine slots gives index 29.
        game.clickSlot(machineSlots + 27, 0, ClickType.QUICK_MOVE);
    }

    ItemStack slot(int index) {
        // Reads the open menu, so indexes from 0 up are the machine's own slots.
        return game.player.containerMenu.getSlot(index).getItem();
    }

    String screenText() {
        GuiGraphics.drawnStrings.clear();
        game.renderFrame();
        // The text is joined with '|' so a test can match a label and its value in order, as in
        // 'Water|990 / 4000 mB'.
        return String.join("|", GuiGraphics.drawnStrings);
    }

    @Test
    void steamThrusterBurnsFuelAndWaterToPushTheShip() {
        ServerSubLevel ship = hoveringShipWith(ModBlocks.STEAM_THRUSTER.get());
        SteamThrusterBlockEntity thruster = (SteamThrusterBlockEntity) game.level.getBlockEntity(THRUSTER);
        // A water bucket puts 1000 mB in the tank and leaves the empty bucket in machine slot 1.
        shiftClickIn(new ItemStack(Items.WATER_BUCKET), 2);
        assertEquals(1000, thruster.getWaterTank().getFluidAmount());
        assertTrue(slot(1).is(Items.BUCKET));
        shiftClickIn(new ItemStack(Items.COAL, 2), 2);
        // The stack of two coal sits in slot 0, the fuel slot.
        assertEquals(2, slot(0).getCount());

        game.level.setSignal(THRUSTER, 15);
        // Standard error is caught during the run so the thruster's debug line can be checked. It
        // is restored before the asserts, so later output goes back to the real stream.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log));
        game.tick(20);
        System.setErr(err);
        assertTrue(log.toString().contains("[Steam Thruster] pos=BlockPos{x=1, y=11, z=0} redstone=15/15"), log.toString());
        assertTrue(game.level.getBlockState(THRUSTER).getValue(AbstractThrusterBlock.ACTIVE));
        // The thrust points south, so after 20 ticks the ship's z velocity must be above 1.
        assertTrue(ship.latestLinearVelocity.z > 1, "pushed along the thrust: " + ship.latestLinearVelocity);
        // After 20 ticks at full signal the tank drops from 1000 to 990 mB, and one coal was
        // taken, leaving 1 in the slot. The burn time of 1580 is coal's 1600 less 20.
        assertEquals(990, thruster.getWaterTank().getFluidAmount());
        assertEquals(1580, thruster.getBurnTime());
        assertEquals(1, thruster.getFuelInventory().getStackInSlot(0).getCount());
        String screen = screenText();
        // 2:39 counts the burn time left plus the coal still in the slot: 1580 + 1600 = 3180
        // ticks, which is 159 s at 20 ticks a second.
        assertTrue(screen.contains("Water|990 / 4000 mB|Fuel|2:39"), screen);

        // assertSame requires the very same objects: the fuel inventory is exposed from above and
        // the tank from the west.
        assertSame(thruster.getFuelInventory(), game.level.getCapability(Capabilities.ItemHandler.BLOCK, THRUSTER, Direction.UP));
        assertSame(thruster.getWaterTank(), game.level.getCapability(Capabilities.FluidHandler.BLOCK, THRUSTER, Direction.WEST));

        // saveAndReload gives a new block entity, and its values must match the ones saved.
        SteamThrusterBlockEntity reloaded = (SteamThrusterBlockEntity) game.saveAndReload(THRUSTER);
        assertEquals(990, reloaded.getWaterTank().getFluidAmount());
        assertEquals(1580, reloaded.getBurnTime());
        assertEquals(1, reloaded.getFuelInventory().getStackInSlot(0).getCount());

        // With signal 0 the thruster turns off within one tick. The reloaded entity's burn time
        // stays at 1580.
        game.level.setSignal(THRUSTER, 0);
        game.tick(1);
        assertFalse(game.level.getBlockState(THRUSTER).getValue(AbstractThrusterBlock.ACTIVE));
        assertEquals(1580, reloaded.getBurnTime());
    }

    @Test
    void enderThrusterRunsOnPearlsAtItsRedstoneShare() {
        ServerSubLevel ship = hoveringShipWith(ModBlocks.ENDER_THRUSTER.get());
        EnderThrusterBlockEntity thruster = (EnderThrusterBlockEntity) game.level.getBlockEntity(THRUSTER);
        shiftClickIn(new ItemStack(Items.ENDER_PEARL, 2), 1);
        game.level.setSignal(THRUSTER, 15);
        game.tick(20);
        assertTrue(game.level.getBlockState(THRUSTER).getValue(AbstractThrusterBlock.ACTIVE));
        assertTrue(ship.latestLinearVelocity.z > 0.5, "pushed along the thrust: " + ship.latestLinearVelocity);
        // One pearl gives 12000 energy ticks, spent one per tick at signal 15, so 20 ticks leave
        // 11980.
        assertEquals(12000 - 20, thruster.getEnergyTicks());

        game.level.setSignal(THRUSTER, 7);
        game.tick(30);
        // At signal 7 the thruster runs at a 7/15 share: 30 ticks use 30 × 7 / 15 = 14 energy
        // ticks.
        assertEquals(12000 - 20 - 14, thruster.getEnergyTicks());
        String screen = screenText();
        // 19:58 counts the stored 11966 ticks plus the pearl still in the slot at 12000: 23966
        // ticks, or 1198 s at 20 a second.
        assertTrue(screen.contains("Energy|19:58|Redstone|7/15"), screen);

        EnderThrusterBlockEntity reloaded = (EnderThrusterBlockEntity) game.saveAndReload(THRUSTER);
        assertEquals(12000 - 34, reloaded.getEnergyTicks());
        assertEquals(1, reloaded.getPearlInventory().getStackInSlot(0).getCount());
    }

    @Test
    void blazeThrusterRunsOnBlazeRods() throws Exception {
        ServerSubLevel ship = hoveringShipWith(ModBlocks.BLAZE_THRUSTER.get());
        BlazeThrusterBlockEntity thruster = (BlazeThrusterBlockEntity) game.level.getBlockEntity(THRUSTER);
        shiftClickIn(new ItemStack(Items.BLAZE_ROD), 1);
        game.level.setSignal(THRUSTER, 15);
        game.tick(20);
        assertTrue(ship.latestLinearVelocity.z > 1, "pushed along the thrust: " + ship.latestLinearVelocity);
        // A blaze rod gives 6000 energy ticks, and one is spent per tick at full signal.
        assertEquals(6000 - 20, thruster.getEnergyTicks());
        assertEquals(6000 - 20, ((BlazeThrusterBlockEntity) game.saveAndReload(THRUSTER)).getEnergyTicks());

        // The coefficient is set while the ship is moving, so it must take effect on the next
        // ticks. With the coefficient at 0, the z speed must not change over those 20 ticks.
        setConfig("blazeThrustCoefficient", "0");
        double speed = ship.latestLinearVelocity.z;
        game.tick(20);
        assertEquals(speed, ship.latestLinearVelocity.z, 1e-9, "no coefficient, no push");
    }

    @Test
    void nothingBurnsOutsideASubLevelWithoutSignalOrWithoutFuel() {
        game.placeBlock(THRUSTER, ModBlocks.STEAM_THRUSTER.get());
        SteamThrusterBlockEntity thruster = (SteamThrusterBlockEntity) game.level.getBlockEntity(THRUSTER);
        // Coal and 1000 mB of water go into a thruster that is not on a ship; even at full signal
        // it must stay off and keep all its water.
        feed(THRUSTER, new ItemStack(Items.COAL), 1000);
        game.level.setSignal(THRUSTER, 15);
        game.tick(20);
        assertFalse(game.level.getBlockState(THRUSTER).getValue(AbstractThrusterBlock.ACTIVE));
        assertEquals(1000, thruster.getWaterTank().getFluidAmount());

        // The lone thruster is broken so the ship can be built with a thruster at the same
        // position.
        game.breakBlock(THRUSTER);
        hoveringShipWith(ModBlocks.STEAM_THRUSTER.get());
        thruster = (SteamThrusterBlockEntity) game.level.getBlockEntity(THRUSTER);
        // An ender pearl is put in the fuel slot with no water, and the bucket added next brings
        // 1000 mB.
        feed(THRUSTER, new ItemStack(Items.ENDER_PEARL), 0);
        shiftClickIn(new ItemStack(Items.WATER_BUCKET), 2);
        game.tick(5);
        assertFalse(game.level.getBlockState(THRUSTER).getValue(AbstractThrusterBlock.ACTIVE), "a pearl is no fuel");
        assertEquals(1, thruster.getFuelInventory().getStackInSlot(0).getCount());
        assertEquals(1000, thruster.getWaterTank().getFluidAmount());
    }

    @Test
    void theWaterBucketSlotRefusesWhatItCannotTake() {
        hoveringShipWith(ModBlocks.STEAM_THRUSTER.get());
        SteamThrusterBlockEntity thruster = (SteamThrusterBlockEntity) game.level.getBlockEntity(THRUSTER);
        game.clickSlot(1, 0, ClickType.QUICK_MOVE);
        for (int i = 0; i < 4; i++) {
            shiftClickIn(new ItemStack(Items.WATER_BUCKET), 2);
            // The empty bucket is taken out of slot 1 after each fill so the next water bucket can
            // go in. Four fills reach 4000 mB, the capacity shown on screen.
            game.clickSlot(1, 0, ClickType.QUICK_MOVE);
        }
        assertEquals(4000, thruster.getWaterTank().getFluidAmount());
        assertEquals(4, countInInventory(Items.BUCKET), "each thruster menu, the client's too, keeps its own bucket");
        shiftClickIn(new ItemStack(Items.WATER_BUCKET), 2);
        // With the tank at 4000 mB, a fifth water bucket stays in the hotbar and slot 1 stays
        // empty.
        assertTrue(game.player.getInventory().getItem(0).is(Items.WATER_BUCKET), "a full tank keeps the bucket");
        assertTrue(slot(1).isEmpty());

        shiftClickIn(new ItemStack(Items.ENDER_PEARL), 2);
        assertTrue(slot(1).isEmpty() && slot(0).isEmpty(), "a pearl is neither water nor fuel");
    }

    @Test
    void shiftClickRoutesEachItemToTheSlotThatTakesIt() {
        hoveringShipWith(ModBlocks.ENDER_THRUSTER.get());
        shiftClickIn(new ItemStack(Items.COAL), 1);
        assertTrue(slot(0).isEmpty(), "coal is no ender fuel");
        shiftClickIn(new ItemStack(Items.ENDER_PEARL, 3), 1);
        assertEquals(3, slot(0).getCount());
        // Shift-clicking machine slot 0 sends all three pearls back to the player's inventory.
        game.clickSlot(0, 0, ClickType.QUICK_MOVE);
        assertTrue(slot(0).isEmpty());
        assertEquals(3, countInInventory(Items.ENDER_PEARL));

        // The menu is closed and the core clicked before the thruster is broken, so a steam
        // thruster can be built in its place and its own menu opened.
        game.player.closeContainer();
        game.rightClickBlock(CORE, true);
        game.breakBlock(THRUSTER);
        hoveringShipWith(ModBlocks.STEAM_THRUSTER.get());
        shiftClickIn(new ItemStack(Items.BUCKET), 2);
        assertTrue(slot(0).isEmpty() && slot(1).isEmpty(), "an empty bucket is neither fuel nor water");
    }

    /**
     * Sums an item's count over every slot of the player's inventory, because a shift-click can
     * put buckets and pearls in any slot.
     */
    int countInInventory(Item item) {
        int count = 0;
        for (int i = 0; i < game.player.getInventory().getContainerSize(); i++) {
            ItemStack stack = game.player.getInventory().getItem(i);
            count += stack.is(item) ? stack.getCount() : 0;
        }
        return count;
    }
}
