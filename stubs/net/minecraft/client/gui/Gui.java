// Stand-in for Minecraft's net.minecraft.client.gui.Gui: the in-game HUD, drawn as its layers (mods add theirs).
package net.minecraft.client.gui;

public class Gui {
    private final LayeredDraw layers = new LayeredDraw();

    public LayeredDraw getLayers() { return layers; }
}
