// Stand-in for Minecraft's PathNavigation: no pathfinding; the mob walks straight toward its
// target (swimmers and mobs without gravity also move up and down), at its speed times the
// movement speed attribute each tick.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    @Nullable
    private Vec3 target;
    @Nullable
    private Entity targetEntity;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        // This always returns true; Minecraft returns false when it finds no path.
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        this.targetEntity = entity;
        return true;
    }

    public boolean m_26571_() {
        return target == null;
    }

    public boolean m_26572_() {
        return target != null;
    }

    public void m_26573_() {
        target = null;
        targetEntity = null;
    }

    public void m_7638_() {
        if (target == null) {
            return;
        }
        if (targetEntity != null) {
            // This follows the entity's live position every tick; Minecraft keeps the path it made
            // at the call.
            target = targetEntity.m_20182_();
        }
        boolean vertical = mob.m_20069_() || mob.m_20068_();
        Vec3 offset = target.m_82546_(mob.m_20182_());
        if (!vertical) {
            offset = new Vec3(offset.f_82479_, 0.0, offset.f_82481_);
        }
        double step = speed * mob.m_21133_(Attributes.f_22279_);
        if (offset.m_82553_() <= Math.max(step, 0.5)) {
            mob.m_6478_(MoverType.SELF, offset);
            m_26573_();
        } else {
            mob.m_6478_(MoverType.SELF, offset.m_82541_().m_82490_(step));
        }
    }
}
