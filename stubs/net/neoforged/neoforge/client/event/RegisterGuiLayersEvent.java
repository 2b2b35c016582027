// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RegisterGuiLayersEvent: adds named layers to the HUD's LayeredDraw.
package net.neoforged.neoforge.client.event;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final LayeredDraw layers;
    private final Set<ResourceLocation> ids = new HashSet<>();

    /** The host passes the HUD's layers: {@code Minecraft.getInstance().gui.getLayers()}. */
    public RegisterGuiLayersEvent(LayeredDraw layers) { this.layers = layers; }

    public void registerBelowAll(ResourceLocation id, LayeredDraw.Layer layer) { layers.addFirst(checked(id, layer)); }

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) { layers.add(checked(id, layer)); }

    private LayeredDraw.Layer checked(ResourceLocation id, LayeredDraw.Layer layer) {
        if (!ids.add(id)) throw new IllegalArgumentException("GUI layer already registered: " + id);
        return layer;
    }
}
