// Stand-in for Catnip's SuperRenderTypeBuffer; no GPU here, so drawing flushes nothing.
package net.createmod.catnip.render;

import net.minecraft.client.renderer.MultiBufferSource;

public interface SuperRenderTypeBuffer extends MultiBufferSource {
    SuperRenderTypeBuffer INSTANCE = () -> { };

    static SuperRenderTypeBuffer getInstance() { return INSTANCE; }

    void draw();
}
