// Stand-in for Create's SchematicHotbarSlotOverlay; no textures here, so it draws nothing.
package com.simibubi.create.content.schematics.client;

import net.minecraft.client.gui.GuiGraphics;

public class SchematicHotbarSlotOverlay {
    public void renderOn(GuiGraphics graphics, int slot) { }
}
