// Stand-in for Minecraft's net.minecraft.client.gui.screens.MenuScreens: the menu type -> screen constructor registry.
// U's real bound is `Screen & MenuAccess<T>`; javac cannot infer that intersection for an implicitly typed
// lambda (the mod registers its screens with lambdas), so here U is bounded by Screen alone.
package net.minecraft.client.gui.screens;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> Optional<ScreenConstructor<T, ?>> getScreenFactory(MenuType<T> type) {
        return Optional.ofNullable((ScreenConstructor<T, ?>) SCREENS.get(type));
    }

    /** Host hook (the open-screen packet's work): shows the registered screen of a client menu built from its buffer. */
    public static <T extends AbstractContainerMenu> Screen open(MenuType<T> type, T menu, Minecraft mc, Component title) {
        Screen screen = getScreenFactory(type)
                .orElseThrow(() -> new IllegalStateException("No screen registered for " + type))
                .create(menu, mc.player.getInventory(), title);
        mc.player.containerMenu = menu;
        mc.setScreen(screen);
        return screen;
    }

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type,
            ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
