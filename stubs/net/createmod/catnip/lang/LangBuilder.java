// Stand-in for Catnip's LangBuilder: a component from translation keys of one namespace.
package net.createmod.catnip.lang;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class LangBuilder {
    private final String namespace;
    private final MutableComponent component = Component.literal("");

    public LangBuilder(String namespace) { this.namespace = namespace; }

    public LangBuilder translate(String langKey, Object... args) {
        component.append(Component.translatable(namespace + "." + langKey, args));
        return this;
    }

    public MutableComponent component() { return component; }
}
