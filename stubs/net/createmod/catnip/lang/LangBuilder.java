// Stand-in for Catnip's LangBuilder: assembles a component from translation keys under one namespace.
package net.createmod.catnip.lang;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class LangBuilder {
    private final String namespace;
    private MutableComponent component;

    public LangBuilder(String namespace) { this.namespace = namespace; }

    public LangBuilder translate(String langKey, Object... args) {
        MutableComponent part = Component.translatable(namespace + "." + langKey, args);
        component = component == null ? part : component.append(part);
        return this;
    }

    public MutableComponent component() { return component == null ? Component.literal("") : component; }
}
