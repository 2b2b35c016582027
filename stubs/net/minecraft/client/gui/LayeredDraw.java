// Stand-in for Minecraft's net.minecraft.client.gui.LayeredDraw: GUI layers drawn in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    private final List<Layer> layers = new ArrayList<>();

    public void add(Layer layer) { layers.add(layer); }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // Minecraft instead shifts one pose 200 along z after each layer.
        for (Layer layer : layers) {
            graphics.pose().pushPose();
            layer.render(graphics, deltaTracker);
            graphics.pose().popPose();
        }
    }

    public interface Layer {
        void render(GuiGraphics graphics, DeltaTracker deltaTracker);
    }
}
