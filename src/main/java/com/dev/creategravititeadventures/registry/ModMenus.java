/*
 * Registers three menu types, one per thruster kind. IMenuTypeExtension.create wraps a factory
 * taking the window id, player inventory and a network buffer. That lets each menu's client-side
 * constructor read extra data the server writes when it opens the menu.
 */
package com.dev.creategravititeadventures.registry;

import com.dev.creategravititeadventures.menu.BlazeThrusterMenu;
import com.dev.creategravititeadventures.menu.EnderThrusterMenu;
import com.dev.creategravititeadventures.menu.SteamThrusterMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "create_gravitite_adventures");

    /**
     * Reusing the block ids is allowed because menu types live in a separate registry from blocks.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SteamThrusterMenu>> STEAM_THRUSTER =
            MENUS.register("steam_thruster", () -> IMenuTypeExtension.create(SteamThrusterMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<EnderThrusterMenu>> ENDER_THRUSTER =
            MENUS.register("ender_thruster", () -> IMenuTypeExtension.create(EnderThrusterMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<BlazeThrusterMenu>> BLAZE_THRUSTER =
            MENUS.register("blaze_thruster", () -> IMenuTypeExtension.create(BlazeThrusterMenu::new));
}
