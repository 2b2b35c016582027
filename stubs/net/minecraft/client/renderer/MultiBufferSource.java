// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource: where renderers draw (no GPU here, so no buffers).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
