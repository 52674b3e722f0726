// Stand-in for Minecraft's ParticleOptions (no particle is drawn here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
