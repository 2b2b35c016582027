// Stand-in for Minecraft's FormattedCharSequence: text ready to draw, as a plain string.
package net.minecraft.util;

public interface FormattedCharSequence {
    String getString();

    static FormattedCharSequence forward(String text) { return () -> text; }
}
