// Stand-in for Minecraft's FormattedCharSequence: text ready to draw, as a plain string.
package net.minecraft.util;

public interface FormattedCharSequence {
    /** The plain text of this sequence (what a Font stand-in records). */
    String getString();

    static FormattedCharSequence forward(String text) { return () -> text; }
}
