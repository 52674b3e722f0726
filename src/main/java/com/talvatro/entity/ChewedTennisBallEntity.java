package com.talvatro.entity;

import com.talvatro.init.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The thrown chewed tennis ball. Whatever it hits, it falls there as the item again.
 */
public class ChewedTennisBallEntity extends ThrowableItemProjectile {
    public ChewedTennisBallEntity(EntityType<? extends ChewedTennisBallEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.CHEWED_TENNIS_BALL.get();
    }

    /**
     * The item is dropped at the hit point, and the thrown ball is removed.
     */
    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            Vec3 at = result.m_82450_();
            this.m_9236_().m_7967_(new ItemEntity(this.m_9236_(), at.f_82479_, at.f_82480_, at.f_82481_, new ItemStack(this.m_7881_())));
            this.m_146870_();
        }
    }
}
