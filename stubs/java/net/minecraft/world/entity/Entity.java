// Stand-in for Minecraft's Entity: position, motion with gravity onto solid blocks, synced data,
// passengers, saving and loading, and dropping items. No rendering or network.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** tickCount */
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    /** xo, yo, zo: the position at the start of this tick. */
    public double f_19854_, f_19855_, f_19856_;
    /** horizontalCollision */
    public boolean f_19862_;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround, noGravity;
    private UUID uuid = UUID.randomUUID();
    @Nullable
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    /** Forge's per-entity data, saved with the entity. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** tick: the base tick remembers the old position and counts the tick. */
    public void m_8119_() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19797_++;
        if (vehicle != null) {
            // Riders sit at the vehicle's full height; Minecraft places them by the vehicle's
            // passenger offset.
            m_6034_(vehicle.m_20185_(), vehicle.m_20186_() + vehicle.type.m_20680_(), vehicle.m_20189_());
        }
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /** getEyeY */
    public double m_20188_() {
        return m_20186_() + type.m_20680_() * 0.85;
    }

    /** getRandomX, getRandomY, getRandomZ: a random point in the entity's box. */
    public double m_20208_(double scale) {
        // The spread is half the width times scale, as in m_20262_; Minecraft's getRandomX spans
        // the full width times scale.
        return m_20185_() + (2.0 * f_19796_.m_188500_() - 1.0) * type.m_20678_() / 2.0 * scale;
    }

    public double m_20187_() {
        return m_20186_() + type.m_20680_() * f_19796_.m_188500_();
    }

    public double m_20262_(double scale) {
        return m_20189_() + (2.0 * f_19796_.m_188500_() - 1.0) * type.m_20678_() / 2.0 * scale;
    }

    /** isControlledByLocalInstance: the server moves every entity not steered by a player. */
    public boolean m_6109_() {
        // A rider never takes control here; in Minecraft a player passenger in control decides it.
        return !m_9236_().f_46443_;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    /** getOnPos: the block the entity stands on, 0.2 below its feet. */
    public BlockPos m_20097_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2, m_20189_());
    }

    public AABB m_20191_() {
        double w = type.m_20678_() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.m_20680_(), m_20189_() + w);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** move: the entity stops on top of a solid block it would sink into. */
    public void m_6478_(MoverType type, Vec3 motion) {
        double x = m_20185_() + motion.f_82479_, y = m_20186_() + motion.f_82480_, z = m_20189_() + motion.f_82481_;
        BlockPos feet = BlockPos.m_274561_(x, y, z);
        // Only falling into a solid block is stopped and MoverType is ignored; walls never block
        // and f_19862_ is never set, unlike Minecraft's collision.
        if (motion.f_82480_ < 0 && level.m_8055_(feet).m_280296_()) {
            y = feet.m_123342_() + 1;
            m_20334_(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        }
        m_6034_(x, y, z);
        onGround = level.m_8055_(BlockPos.m_274561_(x, y - 1.0E-3, z)).m_280296_();
    }

    /** moveRelative: adds the input, scaled, to the motion. */
    public void m_19920_(float amount, Vec3 input) {
        // The input is neither turned by yRot nor capped at length 1, as Minecraft's moveRelative
        // does.
        m_20256_(deltaMovement.m_82549_(input.m_82490_(amount)));
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_20069_() {
        return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
    }

    public boolean m_20077_() {
        return false;
    }

    public boolean m_6060_() {
        return false;
    }

    public boolean m_203117_() {
        return false;
    }

    public boolean m_20145_() {
        // Nothing here makes an entity invisible.
        return false;
    }

    public boolean m_6144_() {
        // No one holds a key here.
        return false;
    }

    public boolean m_5825_() {
        return false;
    }

    public boolean m_6094_() {
        return true;
    }

    public boolean m_6087_() {
        return false;
    }

    public float m_20270_(Entity other) {
        return (float) position.m_82554_(other.position);
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        // The last reason wins and the entity stays its vehicle's passenger; Minecraft keeps the
        // first reason and stops riding when destroyed.
        removalReason = reason;
        passengers.forEach(p -> p.vehicle = null);
        passengers.clear();
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public boolean m_6673_(DamageSource source) {
        return false;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /** interact: what a player's use on this entity does. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** spawnAtLocation: drops ONE item; the int is a height offset. */
    @Nullable
    public ItemEntity m_20000_(ItemLike item, int yOffset) {
        return m_5552_(new ItemStack(item), yOffset);
    }

    /** spawnAtLocation: drops the stack, and nothing when it is empty. */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        return m_5552_(stack, 0.0F);
    }

    @Nullable
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    public boolean m_20329_(Entity vehicle) {
        // No checks: Minecraft returns false for the current vehicle and dismounts an old one
        // first.
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    @Nullable
    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /** getControllingPassenger: none for a plain entity. */
    @Nullable
    public LivingEntity m_6688_() {
        return null;
    }

    /** saveWithoutId: position, motion, UUID, Forge's data and the entity's own data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Minecraft saves a Pos list, Motion and Rotation instead of X, Y and Z doubles.
        tag.m_128347_("X", m_20185_());
        tag.m_128347_("Y", m_20186_());
        tag.m_128347_("Z", m_20189_());
        tag.m_128362_("UUID", uuid);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    /** load: the reverse of m_20240_. */
    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        noGravity = tag.m_128471_("NoGravity");
        // Merged into the present data, so old keys survive; Forge replaces it.
        persistentData.m_128391_(tag.m_128469_("ForgeData"));
        m_7378_(tag);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION
    }
}
