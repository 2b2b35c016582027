/*
 * Checks what the mod registers at load, as a player meets it: the creative tab's title and exact
 * item order, a screen for each of the three thruster menus, the two network payload types in
 * order, and the config file's sections and default values. A second test writes values through
 * setConfig and reads them back through CGAConfig, where a value out of its allowed range gives
 * the default instead.
 */
package com.dev.creategravititeadventures;

import com.dev.creategravititeadventures.config.CGAConfig;
import com.dev.creategravititeadventures.registry.ModMenus;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModLoadTest extends GameTestBase {
    @Test
    void theModRegistersWhatAPlayerSees() throws Exception {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(
                CreateGravititeAdventures.id("create_gravitite_adventures_tab"));
        assertEquals("Create: Gravitite Adventures", tab.getDisplayName().getString());
        // The list is compared in order, so any new tab item, or any change to the order of the
        // entries, must be made here too.
        assertEquals(List.of("levitite_core", "levitite_gyroscope", "steam_thruster", "ender_thruster", "blaze_thruster",
                "flight_controller", "airframe", "airframe_half", "airframe_ballast", "raw_ender_zinc", "ender_zinc",
                "levitite_sphere"),
                tab.getDisplayItems().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList());
        assertTrue(MenuScreens.getScreenFactory(ModMenus.STEAM_THRUSTER.get()).isPresent());
        assertTrue(MenuScreens.getScreenFactory(ModMenus.ENDER_THRUSTER.get()).isPresent());
        assertTrue(MenuScreens.getScreenFactory(ModMenus.BLAZE_THRUSTER.get()).isPresent());
        // An exact list: a new packet type must be added here, in the order registeredTypes
        // reports them.
        assertEquals(List.of(CreateGravititeAdventures.id("flight_controller_input"),
                CreateGravititeAdventures.id("starter_ship_place")), PacketDistributor.registeredTypes());

        // Each section header need only appear somewhere in the file's text.
        String config = Files.readString(CONFIG);
        for (String section : List.of("[levitite_core]", "[gyroscope]", "[thrusters]", "[ballast]")) {
            assertTrue(config.contains(section), section);
        }
        assertEquals(4096, CGAConfig.maxSupportedBlocks());
        assertEquals(20000, CGAConfig.levititeCoreLiftCapacity());
        assertEquals(50.0, CGAConfig.gyroscopeMaxImpulse());
        assertEquals(200.0, CGAConfig.blazeThrustCoefficient());
        assertEquals(100.0, CGAConfig.enderThrustCoefficient());
        assertEquals(100.0, CGAConfig.steamThrustCoefficient());
        assertEquals(2048, CGAConfig.ballastMaxMassInternal());
    }

    @Test
    void aChangedConfigValueIsReadAndAnOutOfRangeOneFallsBackToItsDefault() throws Exception {
        setConfig("enderThrustCoefficient", "250.0");
        assertEquals(250.0, CGAConfig.enderThrustCoefficient());
        // 5000 lies outside the allowed range for maxImpulse, so the getter gives the default 50
        // and not 5000.
        setConfig("maxImpulse", "5000.0");
        assertEquals(50.0, CGAConfig.gyroscopeMaxImpulse());
        // Zero is likewise refused for maxMassKpg, and the ballast getter returns its default
        // 2048.
        setConfig("maxMassKpg", "0");
        assertEquals(2048, CGAConfig.ballastMaxMassInternal());
    }
}
