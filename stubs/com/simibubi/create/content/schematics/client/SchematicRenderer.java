// Stand-in for Create's SchematicRenderer; no block model renderer here, so it draws nothing.
package com.simibubi.create.content.schematics.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.levelWrappers.SchematicLevel;
import net.createmod.catnip.render.SuperRenderTypeBuffer;

public class SchematicRenderer {
    public SchematicRenderer(SchematicLevel level) { }

    public void update() { }

    public void render(PoseStack ms, SuperRenderTypeBuffer buffers) { }
}
