// Stand-in for Minecraft's MultiBufferSource: where a renderer would draw; nothing is drawn here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
