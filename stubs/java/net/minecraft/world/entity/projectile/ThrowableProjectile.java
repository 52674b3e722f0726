// Stand-in for Minecraft's ThrowableProjectile: flies by its motion under gravity until it meets a
// solid block or an entity other than its owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        // The path is checked in tenths of this tick's move; the first thing met is hit.
        for (int step = 1; step <= 10; step++) {
            Vec3 point = from.m_82549_(motion.m_82490_(step / 10.0));
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            HitResult hit = null;
            if (m_9236_().m_8055_(pos).m_280296_()) {
                hit = new BlockHitResult(new Vec3(point.f_82479_, motion.f_82480_ < 0 ? pos.m_123342_() + 1 : point.f_82480_, point.f_82481_), Direction.UP, pos, false);
            } else {
                for (Entity entity : m_9236_().getAllEntities()) {
                    if (entity != this && entity != m_19749_() && entity instanceof LivingEntity && entity.m_20191_().m_82390_(point)) {
                        hit = new EntityHitResult(entity, point);
                    }
                }
            }
            if (hit != null) {
                m_6532_(hit);
                return;
            }
        }
        m_6034_(from.f_82479_ + motion.f_82479_, from.f_82480_ + motion.f_82480_, from.f_82481_ + motion.f_82481_);
        m_20256_(motion.m_82490_(0.99).m_82520_(0.0, -0.03, 0.0));
    }
}
