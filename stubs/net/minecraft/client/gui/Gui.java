// Stand-in for Minecraft's net.minecraft.client.gui.Gui: the in-game HUD, drawn as its layers (mods add theirs).
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;

public class Gui {
    private final Minecraft minecraft;
    private final LayeredDraw layers = new LayeredDraw();

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    /** The HUD's layers; RegisterGuiLayersEvent adds to them. */
    public LayeredDraw getLayers() { return layers; }

    public Font getFont() { return minecraft.font; }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) { layers.render(graphics, deltaTracker); }
}
