// Stand-in for net.minecraft.network.chat.Component: chat text, literal or translated through the lang files.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    /** The text as shown: translation keys resolved from en_us.json, arguments filled in. */
    String getString();

    default FormattedCharSequence getVisualOrderText() { return FormattedCharSequence.forward(getString()); }
    default MutableComponent copy() { return new MutableComponent(null, null, new Object[0]).append(this); }
    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent empty() { return literal(""); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
