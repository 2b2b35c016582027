/*
 * Registers one creative-mode tab whose icon and contents come from ModItems. The builder runs
 * during registry setup. The icon and item-list lambdas run only when the tab is shown or its
 * contents rebuilt, so the item holders are read after registration has finished.
 */
package com.dev.creategravititeadventures.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "create_gravitite_adventures");

    /**
     * Kept as a plain Supplier rather than the DeferredHolder that register returns, so callers
     * see only get().
     */
    public static final Supplier<CreativeModeTab> CREATE_GRAVITITE_ADVENTURES_TAB =
            CREATIVE_MODE_TABS.register("create_gravitite_adventures_tab", () ->
                    CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.create_gravitite_adventures"))
                            .icon(() -> new ItemStack(ModItems.LEVITITE_CORE.get()))
                            .displayItems((params, output) -> {
                                // The order of these accept calls is the order the twelve items
                                // appear in the tab. An item added to ModItems does not show up
                                // here until a matching line is added.
                                output.accept(ModItems.LEVITITE_CORE.get());
                                output.accept(ModItems.LEVITITE_GYROSCOPE.get());
                                output.accept(ModItems.STEAM_THRUSTER.get());
                                output.accept(ModItems.ENDER_THRUSTER.get());
                                output.accept(ModItems.BLAZE_THRUSTER.get());
                                output.accept(ModItems.FLIGHT_CONTROLLER.get());
                                output.accept(ModItems.AIRFRAME.get());
                                output.accept(ModItems.AIRFRAME_HALF.get());
                                output.accept(ModItems.AIRFRAME_BALLAST.get());
                                output.accept(ModItems.RAW_ENDER_ZINC.get());
                                output.accept(ModItems.ENDER_ZINC.get());
                                output.accept(ModItems.LEVITITE_SPHERE.get());
                            })
                            .build()
            );
}
