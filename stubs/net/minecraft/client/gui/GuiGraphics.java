// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: GUI drawing; keeps every string drawn in `drawnStrings`.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** Strings drawn on the GUI, in order; the host clears it per frame. */
    public static final List<String> drawnStrings = new ArrayList<>();

    private final PoseStack pose = new PoseStack();
    private final int width;
    private final int height;

    public GuiGraphics(Minecraft minecraft) {
        this(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
    }

    public GuiGraphics(int guiWidth, int guiHeight) {
        this.width = guiWidth;
        this.height = guiHeight;
    }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public PoseStack pose() { return pose; }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        drawnStrings.add(text);
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    /** Filled rectangle: no pixels here, nothing kept. */
    public void fill(int minX, int minY, int maxX, int maxY, int color) { }

    /** Texture blit: no pixels here, nothing kept. */
    public void blit(ResourceLocation atlas, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) { }
}
