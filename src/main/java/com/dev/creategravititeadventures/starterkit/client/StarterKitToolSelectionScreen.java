/*
 * The tool menu of a starter kit preview, drawn as a passive list of tool names at the left of
 * the screen with the selected tool marked. While the tool menu key is held the handler makes it
 * `focused` and the mouse wheel cycles the selection; releasing the key calls `onClose`, which
 * hands the selected tool to the callback.
 */
package com.dev.creategravititeadventures.starterkit.client;

import com.dev.creategravititeadventures.starterkit.client.tools.StarterKitToolType;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Passive tool list of the starter kit preview.
 */
public class StarterKitToolSelectionScreen {
    private static final int LEFT = 10;
    private static final int LINE_HEIGHT = 12;

    public boolean focused;

    private final List<StarterKitToolType> tools;
    private final Consumer<StarterKitToolType> callback;
    private int selection;
    /**
     * Pixels the list is raised by; it slides up while focused and back down when not.
     */
    private float yOffset;

    public StarterKitToolSelectionScreen(List<StarterKitToolType> tools, Consumer<StarterKitToolType> callback) {
        this.tools = tools;
        this.callback = callback;
    }

    public void update() {
        yOffset = focused ? yOffset + (10 - yOffset) * 0.5f : yOffset * 0.5f;
    }

    public void renderPassive(GuiGraphics graphics, float partialTicks) {
        int top = graphics.guiHeight() / 2 - tools.size() * LINE_HEIGHT / 2 - (int) yOffset;
        for (int i = 0; i < tools.size(); i++) {
            boolean selected = i == selection;
            Component name = Component.literal(selected ? "> " : "  ")
                    .append(Component.translatable(tools.get(i).translationKey()));
            graphics.drawString(Minecraft.getInstance().font, name, LEFT, top + i * LINE_HEIGHT,
                    selected ? 0xFFFFFF : focused ? 0xA0A0A0 : 0x707070);
        }
    }

    public void cycle(int direction) {
        selection = Math.floorMod(selection + direction, tools.size());
    }

    public void onClose() {
        callback.accept(tools.get(selection));
    }
}
