package com.talvatro.entity;

import com.talvatro.entity.base.LandEntity;
import com.talvatro.init.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Snake mob with procedural animation values (tongue, mouth, rattle, body
 * swing), an age/size system, shoulder pickup by its owner and type-specific
 * poison attacks.
 */
public class SnakeEntity extends LandEntity {

    // === SYNCED DATA ===
    private static final EntityDataAccessor<String> SNAKE_TYPE = SynchedEntityData.m_135353_(SnakeEntity.class,
            EntityDataSerializers.f_135030_);
    private static final Ingredient TEMPT_ITEMS = Ingredient.m_43929_(Items.f_42697_, Items.f_42698_);
    public static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(SnakeEntity.class,
            EntityDataSerializers.f_135028_); // style variant
    private static final EntityDataAccessor<Boolean> AGGRESSIVE = SynchedEntityData.m_135353_(SnakeEntity.class,
            EntityDataSerializers.f_135035_); // aggro state
    private static final EntityDataAccessor<Boolean> WARNING = SynchedEntityData.m_135353_(SnakeEntity.class,
            EntityDataSerializers.f_135035_); // warning/threat pose

    // === BEHAVIOR FIELDS ===
    private int type = 1; // Used for type-specific logic
    private float fTongue = 0.0F; // Tongue flick animation
    private float fMouth = 0.0F; // Mouth open animation
    private float fRattle = 0.0F; // Rattle shake animation
    private float bodyswing = 0.0F; // Body swing animation
    private boolean nearPlayer = false; // Near player (animation hint)
    private boolean picked = false; // Picked up
    private boolean resting = false; // Resting (idle) state
    private boolean climbing = false; // Climbing on walls
    private int movInt = 0; // Movement intensity (for animation)
    private float sizeF = 1.0F; // Size factor for scaling
    private boolean tamed = false; // Tamed state
    private int growTimer = 0; // Growth timer
    private int warningTicks = 0; // Warning animation/behavior timer
    private int attackCooldown = 0; // Prevent double attacks
    private int eggTimer = 0; // Delay before a young untyped snake gets its type
    private boolean onShoulder = false; // On owner's shoulder
    private Player owner = null; // Owner reference (pet system)

    // === AGE SYSTEM (adult/baby, growth, scaling) ===
    private int snakeAge = 0;
    private static final int MAX_AGE = 24000;
    private static final int GROWTH_INTERVAL = 1200;
    private static final int MAX_SIZE = 2;
    private static final int MIN_SIZE = 0;

    // === OWNER PICKUP COOLDOWN ===
    private static final int PICKUP_COOLDOWN = 20;
    private int pickupCooldown = 0;

    // === DIET/EGG ITEM REFERENCES ===
    private static final Item RAW_RAT = Items.f_42579_;
    private static final Item SNAKE_EGG = Items.f_42521_;
    private static final Item SPOILED_EGG = Items.f_42583_;

    // === EFFECT AND BEHAVIOR CONSTANTS ===
    private static final int POISON_DURATION = 140;
    private static final int POISON_STRENGTH = 1;
    private static final int HISS_RANGE = 6;
    private static final int AGGRO_RANGE = 3;
    private static final int GROUP_SIZE = 4;
    private static final int[] PASSIVE_TYPES = {
            5,
            7
    };
    private static final int[] HOSTILE_TYPES = {
            1,
            2,
            3,
            4,
            6,
            8
    };

    // === SNAKE TYPE IDS AND BIOME GROUPINGS ===
    private static final int COBRA_TYPE = 6;
    private static final int RATTLESNAKE_TYPE = 7;
    private static final int PYTHON_TYPE = 1;
    private static final int GREEN_TYPE = 3;
    private static final int CORAL_TYPE = 4;
    private static final int ORANGE_TYPE = 2;
    private static final int DARK_TYPE = 5;
    private static final int SPOTTED_TYPE = 8;
    /**
     * Each type id from 1 to 8 appears in exactly one of these biome groups.
     */
    private static final int[] DESERT_TYPES = {
            RATTLESNAKE_TYPE,
            SPOTTED_TYPE
    };
    private static final int[] JUNGLE_TYPES = {
            PYTHON_TYPE,
            GREEN_TYPE,
            COBRA_TYPE
    };
    private static final int[] FOREST_TYPES = {
            CORAL_TYPE
    };
    private static final int[] PLAINS_TYPES = {
            ORANGE_TYPE
    };
    private static final int[] ANYWHERE_TYPES = {
            DARK_TYPE
    };

    public SnakeEntity(final EntityType<? extends Animal> type, final Level level) {
        super(type, level);
    }

    // === SYNCED DATA DEFAULTS ===
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The default string matches the int type field, which starts at 1.
        this.f_19804_.m_135372_(SnakeEntity.SNAKE_TYPE, "snake1");
        this.f_19804_.m_135372_(SnakeEntity.VARIANT, 0);
        this.f_19804_.m_135372_(SnakeEntity.AGGRESSIVE, false);
        this.f_19804_.m_135372_(SnakeEntity.WARNING, false);
    }

    // === ACCESS TO ANIMATION/STATE INFO FOR RENDERERS ===

    public void setSnakeType(final String type) {
        this.f_19804_.m_135381_(SnakeEntity.SNAKE_TYPE, type);
        // "snakeN" is type N, so the int type follows; any other text leaves it as it is.
        if (type.matches("snake\\d+")) {
            this.type = Integer.parseInt(type.substring(5));
        }
    }

    public String getSnakeType() {
        return this.f_19804_.m_135370_(SnakeEntity.SNAKE_TYPE);
    }

    /**
     * This reads the plain int field. Both setters keep it in step with the synced SNAKE_TYPE
     * string ("snakeN" is type N); the two are saved under different keys.
     */
    public int getSnakeTypeInt() {
        return this.type;
    }

    public void setSnakeTypeInt(final int t) {
        this.type = t;
        this.f_19804_.m_135381_(SnakeEntity.SNAKE_TYPE, "snake" + t);
    }

    public float getfTongue() {
        return this.fTongue;
    }

    public void setfTongue(final float f) {
        this.fTongue = f;
    }

    public float getfMouth() {
        return this.fMouth;
    }

    public void setfMouth(final float f) {
        this.fMouth = f;
    }

    public float getfRattle() {
        return this.fRattle;
    }

    public void setfRattle(final float f) {
        this.fRattle = f;
    }

    public float getBodyswing() {
        return this.bodyswing;
    }

    public void setBodyswing(final float f) {
        this.bodyswing = f;
    }

    public boolean getNearPlayer() {
        return this.nearPlayer;
    }

    public void setNearPlayer(final boolean b) {
        this.nearPlayer = b;
    }

    public boolean pickedUp() {
        return this.picked;
    }

    public void setPicked(final boolean b) {
        this.picked = b;
    }

    public boolean isResting() {
        return this.resting;
    }

    public void setResting(final boolean b) {
        this.resting = b;
    }

    public boolean isClimbing() {
        return this.climbing;
    }

    public void setClimbing(final boolean b) {
        this.climbing = b;
    }

    public int getMovInt() {
        return this.movInt;
    }

    public void setMovInt(final int i) {
        this.movInt = i;
    }

    public float getSizeF() {
        return this.sizeF;
    }

    public void setSizeF(final float f) {
        this.sizeF = f;
    }

    @Override
    protected List<Ingredient> getTemptItems() {
        return List.of(TEMPT_ITEMS);
    }

    // === OFFSPRING CREATION ===
    @Override
    public AgeableMob m_142606_(final ServerLevel level, final AgeableMob partner) {
        // The partner is not consulted; the child is always a fresh entity of the SNAKE type.
        return ModEntities.SNAKE.get().m_20615_(level);
    }

    @Override
    protected SnakeEntity createChild(final Level level) {
        return ModEntities.SNAKE.get().m_20615_(level);
    }

    // === ATTRIBUTE CREATION ===
    public static AttributeSupplier.Builder createAttributes() {
        return LandEntity.createAttributes()
                .m_22268_(Attributes.f_22276_, 10.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22281_, 2.0);
    }

    // === NBT PERSISTENCE OF ALL DATA FIELDS ===
    @Override
    public void m_7380_(final CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("SnakeType", this.getSnakeType());
        tag.m_128405_("Type", this.type);
        tag.m_128350_("fTongue", this.fTongue);
        tag.m_128350_("fMouth", this.fMouth);
        tag.m_128350_("fRattle", this.fRattle);
        tag.m_128350_("Bodyswing", this.bodyswing);
        tag.m_128379_("NearPlayer", this.nearPlayer);
        tag.m_128379_("Picked", this.picked);
        tag.m_128379_("Resting", this.resting);
        tag.m_128379_("Climbing", this.climbing);
        tag.m_128405_("MovInt", this.movInt);
        tag.m_128350_("SizeF", this.sizeF);
        tag.m_128379_("Tamed", this.tamed);
        tag.m_128405_("SnakeAge", this.snakeAge);
        tag.m_128379_("OnShoulder", this.onShoulder);
    }

    @Override
    public void m_7378_(final CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is read only if present, so an older or partial tag leaves the field at its
        // current value. eggTimer, warningTicks, attackCooldown, pickupCooldown and owner are not
        // stored and start from their initializers after a load.
        if (tag.m_128441_("SnakeType")) {
            this.setSnakeType(tag.m_128461_("SnakeType"));
        }
        if (tag.m_128441_("Type")) {
            this.type = tag.m_128451_("Type");
        }
        if (tag.m_128441_("fTongue")) {
            this.fTongue = tag.m_128457_("fTongue");
        }
        if (tag.m_128441_("fMouth")) {
            this.fMouth = tag.m_128457_("fMouth");
        }
        if (tag.m_128441_("fRattle")) {
            this.fRattle = tag.m_128457_("fRattle");
        }
        if (tag.m_128441_("Bodyswing")) {
            this.bodyswing = tag.m_128457_("Bodyswing");
        }
        if (tag.m_128441_("NearPlayer")) {
            this.nearPlayer = tag.m_128471_("NearPlayer");
        }
        if (tag.m_128441_("Picked")) {
            this.picked = tag.m_128471_("Picked");
        }
        if (tag.m_128441_("Resting")) {
            this.resting = tag.m_128471_("Resting");
        }
        if (tag.m_128441_("Climbing")) {
            this.climbing = tag.m_128471_("Climbing");
        }
        if (tag.m_128441_("MovInt")) {
            this.movInt = tag.m_128451_("MovInt");
        }
        if (tag.m_128441_("SizeF")) {
            this.sizeF = tag.m_128457_("SizeF");
        }
        if (tag.m_128441_("Tamed")) {
            this.tamed = tag.m_128471_("Tamed");
        }
        if (tag.m_128441_("SnakeAge")) {
            this.snakeAge = tag.m_128451_("SnakeAge");
        }
        if (tag.m_128441_("OnShoulder")) {
            this.onShoulder = tag.m_128471_("OnShoulder");
        }
    }

    // === PER-TICK UPDATE: GROWTH, AGGRESSION, ANIMATION VALUES ===
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.pickupCooldown > 0) {
            --this.pickupCooldown;
        }
        if (!this.m_9236_().f_46443_) {
            // The counter only advances while the snake is untamed and m_6162_ holds, because of
            // short-circuit evaluation. It keeps counting past 100 and is never reset, and a type
            // is only picked while the int type is still 0.
            if (!this.tamed && this.m_6162_() && this.eggTimer++ > 100 && this.getSnakeTypeInt() == 0) {
                this.setSnakeTypeInt(this.randomTypeForBiome());
            }
            // snakeAge only advances while tamed and stops at MAX_AGE.
            if (this.tamed && this.snakeAge < MAX_AGE) {
                ++this.snakeAge;
                if (this.snakeAge % GROWTH_INTERVAL == 0) {
                    // Size grows linearly with age, e.g. age 12000 gives 1.5 and 24000 gives 2.0.
                    // It is written only on multiples of 1200.
                    this.setSizeF(Math.min(1.0f + this.snakeAge / (float) MAX_AGE, MAX_SIZE));
                }
            }
            // Heals 2.0 on every tick that all these hold, so holding RAW_RAT refills a missing 10
            // health in five ticks.
            if (this.m_6084_() && this.m_21223_() < this.m_21233_() && this.tamed && this.getOwner() != null && this.getOwner().m_21205_().m_150930_(SnakeEntity.RAW_RAT)) {
                this.m_5634_(2.0f);
            }
            if (this.attackCooldown > 0) {
                --this.attackCooldown;
            }
            if (this.warningTicks > 0) {
                --this.warningTicks;
            }
            if (this.m_5912_() && this.m_5448_() == null) {
                this.m_21561_(false);
            }
        }
        // This block and the ones below sit outside the branch guarded by f_46443_, so they run
        // whatever that flag is, but the synced aggression and warning flags are cleared only
        // where it is false. attackCooldown is only counted down inside that branch.
        if (this.m_5912_() && this.m_5448_() != null && this.m_20270_(this.m_5448_()) < 2.0f && this.attackCooldown == 0) {
            this.doSnakeAttack(this.m_5448_());
            this.attackCooldown = 40;
        }
        if (!this.m_9236_().f_46443_ && this.m_5912_() && this.m_5448_() == null) {
            this.m_21561_(false);
        }
        // A distance of exactly AGGRO_RANGE matches neither this check nor the next one. Beyond it
        // the aggression is dropped, and within it the warning is raised.
        if (this.m_5912_() && this.m_5448_() != null && this.m_20270_(this.m_5448_()) > AGGRO_RANGE) {
            this.m_21561_(false);
        }
        if (this.m_5912_() && this.m_5448_() != null && this.m_20270_(this.m_5448_()) < AGGRO_RANGE) {
            // setWarning(true) resets warningTicks to 40 on each call, so the warning lasts while
            // the target stays close and runs out 40 ticks after it leaves.
            this.setWarning(true);
        }
        if (!this.m_9236_().f_46443_ && this.isWarning() && this.warningTicks == 0) {
            this.setWarning(false);
        }
        if (this.isWarning()) {
            this.setfMouth(0.3f);
        } else {
            this.setfMouth(0.0f);
        }
        if (this.m_5912_()) {
            // Both waves stay within -5..5. The factor 0.5 gives a period of about 12.6 counts of
            // f_19797_, and 0.2 gives about 31.4, so the flick is faster while aggressive.
            this.setfTongue((float) (Math.sin(this.f_19797_ * 0.5) * 5.0));
        } else {
            this.setfTongue((float) (Math.sin(this.f_19797_ * 0.2) * 5.0));
        }
        // Only the rattlesnake gets a rattle value, within -1..1.
        if (this.getSnakeTypeInt() == RATTLESNAKE_TYPE) {
            this.setfRattle((float) (Math.sin(this.f_19797_ * 0.5) * 1.0));
        } else {
            this.setfRattle(0.0f);
        }
        // The swing stays within -0.5..0.5 with a period of about 62.8 counts of f_19797_.
        this.setBodyswing((float) (Math.sin(this.f_19797_ * 0.1) * 0.5));
        this.setNearPlayer(this.m_9236_().m_45930_(this, 6.0) != null);
        this.setResting(this.m_20184_().m_82556_() < 0.001);
        this.setClimbing(this.f_19862_ && this.m_6147_());
        // The result is truncated toward zero, e.g. a length of 0.12 gives 2.
        this.setMovInt((int) (this.m_20184_().m_82553_() * 20.0));
        // An untamed snake takes the baby or adult size; a tamed one keeps the size its age gives.
        if (!this.tamed) {
            this.setSizeF(this.m_6162_() ? 0.5f : 1.0f);
        }
    }

    // === AGGRESSION AND WARNING STATE ===

    public boolean m_5912_() {
        return this.f_19804_.m_135370_(SnakeEntity.AGGRESSIVE);
    }

    public void m_21561_(final boolean b) {
        this.f_19804_.m_135381_(SnakeEntity.AGGRESSIVE, b);
    }

    public boolean isWarning() {
        return this.f_19804_.m_135370_(SnakeEntity.WARNING);
    }

    public void setWarning(final boolean b) {
        this.f_19804_.m_135381_(SnakeEntity.WARNING, b);
        // Raising the warning always restarts the 40-tick window, and clearing it zeroes the
        // window.
        this.warningTicks = (b ? 40 : 0);
    }

    // === OWNER MANAGEMENT ===

    @Override
    public Player getOwner() {
        return this.owner;
    }

    public void setOwner(final Player p) {
        this.owner = p;
    }

    // === MOVEMENT AND ATTRIBUTES ===
    public boolean m_142535_(final float fallDistance, final float multiplier, final DamageSource source) {
        return false;
    }

    public boolean m_6094_() {
        return !this.onShoulder;
    }

    public boolean m_6573_(final Player player) {
        return true;
    }

    /**
     * Only the python type is affected, and only while m_20069_ holds.
     */
    public boolean m_20068_() {
        return this.getSnakeTypeInt() == PYTHON_TYPE && this.m_20069_();
    }

    @Override
    public boolean m_6162_() {
        // The threshold is half the 24000 age cap. Since snakeAge only grows while tamed, an
        // untamed snake keeps returning true unless a larger SnakeAge was loaded.
        return this.snakeAge < 12000;
    }

    @Override
    public boolean isTame() {
        return this.tamed;
    }

    /**
     * The snake keeps its tame state in its own saved field, the one isTame reads.
     */
    @Override
    public void setTame(final boolean tame) {
        this.tamed = tame;
    }

    /**
     * The tempting rabbits tame, with the base class's one-in-three chance.
     */
    @Override
    protected boolean isTamingItem(final ItemStack stack) {
        return SnakeEntity.TEMPT_ITEMS.test(stack);
    }

    // === DIET/FOOD LOGIC ===
    @Override
    public boolean m_6898_(final ItemStack stack) {
        return stack.m_150930_(SnakeEntity.RAW_RAT);
    }

    public boolean canBeRiddenInWater(final Entity rider) {
        return false;
    }

    public boolean canBeRidden() {
        return false;
    }

    // === SHOULDER PICKUP LOGIC ===
    public boolean canBePickedUp() {
        // All three must hold. The 20-tick cooldown set by both pickUp and releaseFromShoulder
        // blocks an immediate re-pickup.
        return this.tamed && !this.onShoulder && this.pickupCooldown == 0;
    }

    public void pickUp(final Player player) {
        if (this.canBePickedUp()) {
            this.onShoulder = true;
            this.setOwner(player);
            this.pickupCooldown = PICKUP_COOLDOWN;
        }
    }

    /**
     * The owner reference is kept after release; only the position following in m_8107_ stops.
     */
    public void releaseFromShoulder() {
        this.onShoulder = false;
        this.pickupCooldown = PICKUP_COOLDOWN;
    }

    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6673_(final DamageSource source) {
        // While on a shoulder this returns true for every source without asking the superclass.
        return this.onShoulder || super.m_6673_(source);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // The owner check matters after a load, because OnShoulder is restored but the owner is
        // not, so the snake stays put until setOwner is called again.
        if (this.onShoulder && this.owner != null) {
            // The snake is placed 1.5 above the owner's position each time this runs.
            this.m_6034_(this.owner.m_20185_(), this.owner.m_20186_() + 1.5, this.owner.m_20189_());
        }
    }

    // === DEATH DROPS (0-2 spoiled eggs) ===
    @Override
    public void m_6667_(final DamageSource source) {
        super.m_6667_(source);
        if (!this.m_9236_().f_46443_) {
            this.m_19983_(new ItemStack(SnakeEntity.SPOILED_EGG, this.f_19796_.m_188503_(3)));
        }
    }

    @Override
    public boolean m_6469_(final DamageSource source, final float amount) {
        // Returns false on a shoulder without passing the damage to the superclass.
        if (this.onShoulder) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    // === COMBAT AND TYPE-SPECIFIC BEHAVIORS ===
    public boolean doHurtTarget(final LivingEntity target) {
        if (this.isHostileType() && !this.tamed) {
            // The effect is applied before the superclass attack runs, so it lands even if that
            // call returns false.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, POISON_DURATION, POISON_STRENGTH));
        }
        return super.m_7327_(target);
    }

    /**
     * Types 1, 2, 3, 4, 6 and 8 count as hostile, and 5 and 7 as passive. Type 0 or any other
     * value is neither.
     */
    public boolean isHostileType() {
        final int t = this.getSnakeTypeInt();
        for (final int h : SnakeEntity.HOSTILE_TYPES) {
            if (h == t) {
                return true;
            }
        }
        return false;
    }

    public boolean isPassiveType() {
        final int t = this.getSnakeTypeInt();
        for (final int p : SnakeEntity.PASSIVE_TYPES) {
            if (p == t) {
                return true;
            }
        }
        return false;
    }

    // === TYPE SELECTION (currently always the python type) ===
    public int randomTypeForBiome() {
        return PYTHON_TYPE;
    }

    // === FINALIZE SPAWN AND VARIANT ASSIGNMENT ===
    @Override
    public SpawnGroupData m_6518_(final ServerLevelAccessor world, final DifficultyInstance difficulty,
            final MobSpawnType reason, @Nullable final SpawnGroupData spawnData, @Nullable final CompoundTag dataTag) {
        // The variant is reset to 0 on every call, whatever was loaded or set before.
        this.setVariant(0);
        // An existing non-zero type is kept; only 0 is replaced.
        if (this.getSnakeTypeInt() == 0) {
            this.setSnakeTypeInt(this.randomTypeForBiome());
        }
        return super.m_6518_(world, difficulty, reason, spawnData, dataTag);
    }

    // === ATTACK HOOK ===
    public void doSnakeAttack(final LivingEntity target) {
        this.doHurtTarget(target);
    }

    // === VARIANT/SPECIAL APPEARANCE ===
    public void setVariant(final int variant) {
        this.f_19804_.m_135381_(SnakeEntity.VARIANT, variant);
    }
}
