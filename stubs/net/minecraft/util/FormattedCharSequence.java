// Stand-in for net.minecraft.util.FormattedCharSequence: text ready to draw; here it carries its plain string.
package net.minecraft.util;

public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = () -> "";

    /** The plain text of this sequence (what a Font stand-in records). */
    String getString();

    static FormattedCharSequence forward(String text) { return () -> text; }
}
