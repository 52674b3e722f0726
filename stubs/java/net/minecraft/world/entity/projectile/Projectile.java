// Stand-in for Minecraft's Projectile: an owner, shooting, and what a hit does.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.owner = owner;
    }

    @Nullable
    public Entity m_19749_() {
        return owner;
    }

    /** shoot: along the direction, at the velocity, spread by the inaccuracy. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 spread = new Vec3(f_19796_.m_188583_(), f_19796_.m_188583_(), f_19796_.m_188583_()).m_82490_(0.0075 * inaccuracy);
        // The projectile is not turned to face its flight here; Minecraft sets its yaw and pitch
        // from the motion.
        m_20256_(new Vec3(x, y, z).m_82541_().m_82549_(spread).m_82490_(velocity));
    }

    /** shootFromRotation: the way the shooter looks, plus the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        double rad = Math.PI / 180.0;
        m_6686_(-Math.sin(yRot * rad) * Math.cos(xRot * rad), -Math.sin((xRot + zRot) * rad), Math.cos(yRot * rad) * Math.cos(xRot * rad), velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(shooterMotion.f_82479_, shooter.m_20096_() ? 0.0 : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    protected void m_6532_(HitResult result) {
    }

    /**
     * The owner is not saved here; Minecraft writes the owner's UUID to the tag.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }
}
