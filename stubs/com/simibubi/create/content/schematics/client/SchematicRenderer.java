// Stand-in for Create's SchematicRenderer: the preview of a SchematicLevel; there is no block model renderer here, so it draws nothing.
package com.simibubi.create.content.schematics.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.levelWrappers.SchematicLevel;
import net.createmod.catnip.render.SuperRenderTypeBuffer;

public class SchematicRenderer {
    protected final SchematicLevel schematic;
    private boolean changed = true;

    public SchematicRenderer(SchematicLevel level) { this.schematic = level; }

    public void update() { changed = true; }

    public void render(PoseStack ms, SuperRenderTypeBuffer buffers) { changed = false; }
}
