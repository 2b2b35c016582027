/*
 * Binds each of the three thruster menu types (steam, ender, blaze) to the screen class that opens
 * for it on the client. registerScreens takes the menu-screen registration event, and the screens
 * are only known to the client once it has run with that event.
 */
package com.dev.creategravititeadventures.client;

import com.dev.creategravititeadventures.client.screen.BlazeThrusterScreen;
import com.dev.creategravititeadventures.client.screen.EnderThrusterScreen;
import com.dev.creategravititeadventures.client.screen.SteamThrusterScreen;
import com.dev.creategravititeadventures.registry.ModMenus;

import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-side registration: menu→screen bindings.
 */
public class CreateGravititeAdventuresClient {

    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Each factory gets the opened menu, the player inventory and the title, and passes them
        // straight to the screen.
        event.register(ModMenus.STEAM_THRUSTER.get(),
                (menu, inv, title) -> new SteamThrusterScreen(menu, inv, title));
        event.register(ModMenus.ENDER_THRUSTER.get(),
                (menu, inv, title) -> new EnderThrusterScreen(menu, inv, title));
        event.register(ModMenus.BLAZE_THRUSTER.get(),
                (menu, inv, title) -> new BlazeThrusterScreen(menu, inv, title));
    }
}
