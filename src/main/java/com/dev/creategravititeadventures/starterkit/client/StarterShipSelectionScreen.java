/*
 * The plainest choice of a starter ship: one text line per StarterShip, picked by clicking its
 * line or pressing 1-4. The pick starts StarterKitSchematicSession with the ship and the kit's
 * slot and closes the screen; StarterKitSchematicHandler takes the session from its next tick.
 */
package com.dev.creategravititeadventures.starterkit.client;

import com.dev.creategravititeadventures.starterkit.StarterKitSchematicSession;
import com.dev.creategravititeadventures.starterkit.StarterShip;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * Lists the four starter ships and starts a placement session for the chosen one.
 */
public class StarterShipSelectionScreen extends Screen {
    private static final int LEFT = 20;
    private static final int TOP = 40;
    private static final int LINE_HEIGHT = 14;

    private final int kitSlot;

    public StarterShipSelectionScreen(int kitSlot) {
        super(Component.translatable("gui.create_gravitite_adventures.starter_kit.title"));
        this.kitSlot = kitSlot;
    }

    /**
     * Entry point for the kit item, reached only on the client.
     */
    public static void open(int kitSlot) {
        Minecraft.getInstance().setScreen(new StarterShipSelectionScreen(kitSlot));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, title, LEFT, TOP - 2 * LINE_HEIGHT, 0xFFFFFF);
        StarterShip[] ships = StarterShip.values();
        for (int i = 0; i < ships.length; i++) {
            Component line = Component.literal((i + 1) + ". ")
                    .append(Component.translatable(ships[i].translationKey()));
            graphics.drawString(font, line, LEFT, TOP + i * LINE_HEIGHT, 0xFFFFFF);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int index = (int) Math.floor((mouseY - TOP) / LINE_HEIGHT);
        if (mouseX >= LEFT && index >= 0 && index < StarterShip.values().length) {
            choose(StarterShip.values()[index]);
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        int index = keyCode - GLFW.GLFW_KEY_1;
        if (index >= 0 && index < StarterShip.values().length) {
            choose(StarterShip.values()[index]);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    private void choose(StarterShip ship) {
        StarterKitSchematicSession.start(ship, kitSlot);
        Minecraft.getInstance().setScreen(null);
    }
}
