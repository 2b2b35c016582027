// Stand-in for Minecraft's Component: chat text, literal or translated.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    String getString();

    /**
     * Drops styles here; Minecraft's keeps each character's style.
     */
    default FormattedCharSequence getVisualOrderText() { return FormattedCharSequence.forward(getString()); }
    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
