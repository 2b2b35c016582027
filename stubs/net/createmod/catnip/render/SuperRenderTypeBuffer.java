// Stand-in for Catnip's SuperRenderTypeBuffer: the layered buffer source of world overlays; no GPU here, so drawing flushes nothing.
package net.createmod.catnip.render;

import net.minecraft.client.renderer.MultiBufferSource;

public interface SuperRenderTypeBuffer extends MultiBufferSource {
    static SuperRenderTypeBuffer getInstance() { return DefaultSuperRenderTypeBuffer.INSTANCE; }

    void draw();

    final class DefaultSuperRenderTypeBuffer implements SuperRenderTypeBuffer {
        static final DefaultSuperRenderTypeBuffer INSTANCE = new DefaultSuperRenderTypeBuffer();

        @Override
        public void draw() { }
    }
}
