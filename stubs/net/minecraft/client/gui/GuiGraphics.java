// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: GUI drawing (no pixels); keeps every string drawn in `drawnStrings`.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public static final List<String> drawnStrings = new ArrayList<>();

    private final PoseStack pose = new PoseStack();
    private final Window window;

    public GuiGraphics(Minecraft minecraft) { this.window = minecraft.getWindow(); }

    public int guiWidth() { return window.getGuiScaledWidth(); }
    public int guiHeight() { return window.getGuiScaledHeight(); }
    public PoseStack pose() { return pose; }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawnStrings.add(text);
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    /**
     * Draws nothing; Minecraft fills the rectangle with the colour.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) { }

    /**
     * Draws nothing; Minecraft draws that region of the texture.
     */
    public void blit(ResourceLocation atlas, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) { }
}
