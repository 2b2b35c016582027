// Stand-in for Create's SchematicHotbarSlotOverlay: marks a hotbar slot; no textures here, so it only records the slot.
package com.simibubi.create.content.schematics.client;

import net.minecraft.client.gui.GuiGraphics;

public class SchematicHotbarSlotOverlay {
    public int lastRenderedSlot = -1;

    public void renderOn(GuiGraphics graphics, int slot) { lastRenderedSlot = slot; }
}
