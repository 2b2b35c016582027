// Stand-in for Minecraft's net.minecraft.client.gui.Font: fixed 6 px glyphs; keeps every string drawn in the world in `drawn`.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

public class Font {
    public static final List<String> drawn = new ArrayList<>();

    public final int lineHeight = 9;

    public int width(String text) { return text.codePointCount(0, text.length()) * 6; }

    /** Real: width(FormattedText). */
    public int width(Component text) { return width(text.getString()); }

    public void drawInBatch8xOutline(FormattedCharSequence text, float x, float y, int color, int outlineColor,
            Matrix4f matrix, MultiBufferSource bufferSource, int packedLightCoords) { drawn.add(text.getString()); }
}
