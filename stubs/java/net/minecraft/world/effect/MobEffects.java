// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance");
    public static final MobEffect f_19609_ = new MobEffect("invisibility");
    public static final MobEffect f_19614_ = new MobEffect("poison");
}
