// Stand-in for Minecraft's ParticleTypes: the particles the mod adds.
package net.minecraft.core.particles;

public class ParticleTypes {
    /** HEART */
    public static final ParticleOptions f_123750_ = new ParticleOptions() { };
    public static final ParticleOptions f_123796_ = new ParticleOptions() { };
}
