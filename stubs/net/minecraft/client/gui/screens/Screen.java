// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: a titled GUI screen, opened by Minecraft.setScreen.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() { }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Minecraft's Screen also checks shouldCloseOnEsc and handles tab and arrow focus keys.
        if (keyCode != InputConstants.KEY_ESCAPE) return false;
        onClose();
        return true;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
    public void onClose() { minecraft.setScreen(null); }
}
