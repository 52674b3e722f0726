/*
 * A rideable horse-like mob whose breed is a set of boolean trait flags plus integer ids for
 * colour, marking, breeding tier and fairy colour, all held in synchronized entity data that
 * m_8097_ registers. On each tick m_8119_ reads those flags to drive flight, rider effects and the
 * derived ear and wing flags, while m_8107_ picks wander targets when the mob is unridden.
 * m_142606_ mixes two parents' flags into an offspring and then calls updateBreedingTier, and
 * m_7848_ compares those tiers. m_7380_ and m_7378_ write and read the stored values under fixed
 * string keys, and the enums map stored ids back to constants.
 */
package com.talvatro.entity;

import com.talvatro.init.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MoCHorseEntity extends AbstractHorse implements GeoEntity {
    /**
     * Created once per entity with this entity as owner, and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * m_6898_ and isTamingItem both test against this one ingredient, so changing it changes what
     * counts for both.
     */
    private static final Ingredient TEMPT_ITEMS = Ingredient.m_43929_(Items.f_42436_, Items.f_42677_);


    // Define data parameters for all properties
    private static final EntityDataAccessor<Boolean> HAS_UNICORN = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_PEGASUS = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_ZEBRA = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_ZORSE = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_ZONKY = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SPOTTED = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_UNDEAD = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SKELETON = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_NIGHTMARE = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_FAIRY = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_DARK_PEGASUS = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_CRYSTALINE = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_GHOST = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_DONKEY = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_MULE = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_BAT = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_MULE_EARS = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_BUTTERFLY_WINGS = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_METAL_ARMOR = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_GOLD_ARMOR = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_DIAMOND_ARMOR = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_CRYSTAL_ARMOR = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_BAGS = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135035_);
    /**
     * The four integer accessors store enum ids rather than enum constants. Getters convert them
     * back through fromId, so an id that matches no constant reads as that enum's fallback instead
     * of failing. Every accessor declared here needs a matching registration in m_8097_ before its
     * getter or setter runs.
     */
    private static final EntityDataAccessor<Integer> HORSE_COLOR = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> HORSE_MARKING = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> BREEDING_TIER = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> FAIRY_COLOR = SynchedEntityData.m_135353_(MoCHorseEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Ids equal declaration order from 0 to 4, and this id is what gets synced and saved under
     * "BaseColor".
     */
    public enum BaseColor {
        WHITE(0),
        BUCKSKIN(1),
        BLOOD_BAY(2),
        MAHOGANY(3),
        BLACK(4);

        private final int id;

        BaseColor(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Linear search over the constants. Any unmatched id, such as 7 or -1, returns WHITE,
         * which is also the default registered in m_8097_.
         */
        public static BaseColor fromId(int id) {
            for (BaseColor color : values()) {
                if (color.id == id) return color;
            }
            return WHITE;
        }
    }

    public enum MarkingType {
        NONE(0),
        PALOMINO_SNOWFLAKE(1),
        GRULLA_OVERO(2),
        BAY(3),
        DAPPLED_GREY(4),
        BAY_TOVERO(5),
        PALOMINO_TOVERO(6),
        GRULLA_TOVERO(7),
        BLACK_LEOPARD(8),
        BLACK_TOVERO(9);

        private final int id;

        MarkingType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * An unmatched id, for example 12 read back from a saved tag, returns NONE rather than
         * throwing.
         */
        public static MarkingType fromId(int id) {
            for (MarkingType marking : values()) {
                if (marking.id == id) return marking;
            }
            return NONE;
        }
    }

    /**
     * Ids run 0 to 3. m_7848_ allows mating only when two tier ids differ by at most 1, so TIER_1
     * (0) can pair with TIER_2 (1) but not with TIER_3 (2).
     */
    public enum BreedingTier {
        TIER_1(0),
        TIER_2(1),
        TIER_3(2),
        TIER_4(3);

        private final int id;

        BreedingTier(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public static BreedingTier fromId(int id) {
            for (BreedingTier tier : values()) {
                if (tier.id == id) return tier;
            }
            return TIER_1;
        }
    }

    /**
     * Even ids are the plain colours and each odd id is the crystaline variant of the colour just
     * before it; for example BLUE is 4 and BLUE_CRYSTALINE is 5.
     */
    public enum FairyColor {
        WHITE(0),
        WHITE_CRYSTALINE(1),
        PINK(2),
        PINK_CRYSTALINE(3),
        BLUE(4),
        BLUE_CRYSTALINE(5),
        BLACK(6),
        BLACK_CRYSTALINE(7),
        CYAN(8),
        CYAN_CRYSTALINE(9),
        DARKBLUE(10),
        DARKBLUE_CRYSTALINE(11),
        GREEN(12),
        GREEN_CRYSTALINE(13),
        LIGHTGREEN(14),
        LIGHTGREEN_CRYSTALINE(15),
        ORANGE(16),
        ORANGE_CRYSTALINE(17),
        PURPLE(18),
        PURPLE_CRYSTALINE(19),
        RED(20),
        RED_CRYSTALINE(21),
        YELLOW(22),
        YELLOW_CRYSTALINE(23);

        private final int id;
        FairyColor(int id) { this.id = id; }
        public int getId() { return id; }
        /**
         * Falls back to WHITE for any id outside 0 to 23.
         */
        public static FairyColor fromId(int id) {
            for (FairyColor c : values()) {
                if (c.id == id) return c;
            }
            return WHITE;
        }
    }

    public MoCHorseEntity(EntityType<? extends AbstractHorse> entityType, Level level) {
        super(entityType, level);
    }

    // Entity data initialization
    @Override
    protected void m_8097_() {
        // The parent registers its own data first, and the entries below are added to the same
        // store.
        super.m_8097_();

        // Register data parameters with default values
        this.f_19804_.m_135372_(HAS_UNICORN, false);
        this.f_19804_.m_135372_(IS_PEGASUS, false);
        this.f_19804_.m_135372_(IS_ZEBRA, false);
        this.f_19804_.m_135372_(IS_ZORSE, false);
        this.f_19804_.m_135372_(IS_ZONKY, false);
        this.f_19804_.m_135372_(IS_SPOTTED, false);
        this.f_19804_.m_135372_(IS_UNDEAD, false);
        this.f_19804_.m_135372_(IS_SKELETON, false);
        this.f_19804_.m_135372_(IS_NIGHTMARE, false);
        this.f_19804_.m_135372_(IS_FAIRY, false);
        this.f_19804_.m_135372_(IS_DARK_PEGASUS, false);
        this.f_19804_.m_135372_(IS_CRYSTALINE, false);
        this.f_19804_.m_135372_(IS_GHOST, false);
        this.f_19804_.m_135372_(IS_DONKEY, false);
        this.f_19804_.m_135372_(IS_MULE, false);
        this.f_19804_.m_135372_(IS_BAT, false);
        this.f_19804_.m_135372_(HAS_MULE_EARS, false);
        this.f_19804_.m_135372_(HAS_BUTTERFLY_WINGS, false);
        this.f_19804_.m_135372_(HAS_METAL_ARMOR, false);
        this.f_19804_.m_135372_(HAS_GOLD_ARMOR, false);
        this.f_19804_.m_135372_(HAS_DIAMOND_ARMOR, false);
        this.f_19804_.m_135372_(HAS_CRYSTAL_ARMOR, false);
        this.f_19804_.m_135372_(HAS_BAGS, false);
        // With these defaults, a freshly built entity with nothing loaded reads as WHITE, NONE,
        // TIER_1 and a white fairy colour, and isHorse returns true because every flag is false.
        this.f_19804_.m_135372_(HORSE_COLOR, BaseColor.WHITE.getId());
        this.f_19804_.m_135372_(HORSE_MARKING, MarkingType.NONE.getId());
        this.f_19804_.m_135372_(BREEDING_TIER, BreedingTier.TIER_1.getId());
        this.f_19804_.m_135372_(FAIRY_COLOR, FairyColor.WHITE.getId());

    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the AbstractHorse builder and overrides only the three attributes named
        // below; every other attribute keeps the parent's value.
        return AbstractHorse.m_30627_()
                .m_22268_(Attributes.f_22276_, 25.0)  // Max Health
                .m_22268_(Attributes.f_22279_, 0.3)   // Movement Speed
                .m_22268_(Attributes.f_22288_, 0.7);  // Jump Strength
    }

    @Override
    public void m_8119_() {
        // Parent tick logic runs first, and everything below reacts to the state it leaves.
        super.m_8119_();

        // --- Flight / vertical movement ---
        boolean canFly = (isPegasus() || isFairy()) && m_30614_() && m_6688_() instanceof Player;

        // Flight needs the pegasus or fairy flag, m_30614_ true and a Player from m_6688_; no
        // other breed flag enables it. isFlying repeats exactly this test.
        if (canFly) {
            Player rider = (Player) m_6688_();
            boolean ascending  = m_30616_();
            boolean descending = rider.m_6144_(); // Shift key

            // Turned on here on every flying tick and off in the else branch on every other tick,
            // so the state drops back as soon as any of the conditions fails.
            m_20242_(true);
            Vec3 vel = m_20184_();

            // Only the vertical component is replaced, and horizontal velocity is kept. Ascending
            // wins if both inputs are active; with neither, vertical speed is set to 0 so the
            // mount hovers.
            if (ascending) {
                m_20334_(vel.f_82479_, 0.2, vel.f_82481_);
            } else if (descending) {
                m_20334_(vel.f_82479_, -0.2, vel.f_82481_);
            } else {
                // Hover when idle
                m_20334_(vel.f_82479_, 0.0, vel.f_82481_);
            }

            // Wing particles
            if (m_9236_().f_46443_ && isFlying()) {
                // Runs only where m_9236_().f_46443_ is true, spawning three particles per tick.
                // Each x and z offset is (random - 0.5) * 0.5, so it falls within ±0.25 of the
                // entity, and y lies 0 to 0.5 above m_20186_().
                for (int i = 0; i < 3; i++) {
                    double px = m_20185_() + (f_19796_.m_188500_() - 0.5) * 0.5;
                    double py = m_20186_() + f_19796_.m_188500_() * 0.5;
                    double pz = m_20189_() + (f_19796_.m_188500_() - 0.5) * 0.5;
                    m_9236_().m_7106_(ParticleTypes.f_123796_,
                            px, py, pz, 0.0, 0.0, 0.0);
                }
            }
        } else {
            // This runs on every tick for any mount that cannot fly, ordinary horses included.
            m_20242_(false);
        }

        // --- Nightmare ability: Mob Effect on mount ---
        if (isNightmare() && m_30614_() && m_6688_() instanceof Player) {
            // Reapplied on every tick with a 200-tick duration and amplifier 0, so the effect
            // stays topped up while the rider remains and lapses about 200 ticks after the
            // condition stops holding.
            Player rider = (Player) m_6688_();
            rider.m_7292_(new MobEffectInstance(
                    MobEffects.f_19607_, 200, 0));       // Fire Resistance
        }

        // Same per-tick refresh as the nightmare branch, with its own effect. A mount carrying
        // both flags applies both effects.
        if (isGhost() && m_30614_() && m_6688_() instanceof Player) {
            Player rider = (Player) m_6688_();
            rider.m_7292_(new MobEffectInstance(
                    MobEffects.f_19609_, 200, 0));       // Invisibility
        }

        // --- Appearance sync ---
        if (isMule() || isZonky()) {
            // setHasMuleEars ignores its argument unless the mount is a mule or zonky, so both
            // branches end with the flag equal to isMule() || isZonky(). Recomputing it here keeps
            // the flag right after breed flags change or a tag is loaded.
            setHasMuleEars(true);
        } else {
            setHasMuleEars(false);
        }

        // Same pattern as the ears: the wing flag ends up equal to isFairy() on every tick.
        if (isFairy()) {
            setHasButterflyWings(true);
        } else {
            setHasButterflyWings(false);
        }
    }

    /**
     * Used only inside the particle branch, where canFly has already been checked with the same
     * condition.
     */
    private boolean isFlying() {
        return (isPegasus() || isFairy()) && m_30614_() && m_6688_() instanceof Player;
    }

    // Getters and setters for all properties
    public boolean hasUnicorn() {
        return this.f_19804_.m_135370_(HAS_UNICORN);
    }

    /**
     * Each setter writes straight into the synced data with no cross-check, so several breed flags
     * can be true at once; isHorse, updateBreedingTier and the breeding rules decide what such a
     * mix means.
     */
    public void setHasUnicorn(boolean hasUnicorn) {
        this.f_19804_.m_135381_(HAS_UNICORN, hasUnicorn);
    }

    public boolean isPegasus() {
        return this.f_19804_.m_135370_(IS_PEGASUS);
    }

    public void setPegasus(boolean isPegasus) {
        this.f_19804_.m_135381_(IS_PEGASUS, isPegasus);
    }

    public boolean isZebra() {
        return this.f_19804_.m_135370_(IS_ZEBRA);
    }

    public void setZebra(boolean isZebra) {
        this.f_19804_.m_135381_(IS_ZEBRA, isZebra);
    }

    public boolean isZorse() {
        return this.f_19804_.m_135370_(IS_ZORSE);
    }

    public void setZorse(boolean isZorse) {
        this.f_19804_.m_135381_(IS_ZORSE, isZorse);
    }

    public boolean isZonky() {
        return this.f_19804_.m_135370_(IS_ZONKY);
    }

    public void setZonky(boolean isZonky) {
        this.f_19804_.m_135381_(IS_ZONKY, isZonky);
    }

    public boolean isSpotted() {
        return this.f_19804_.m_135370_(IS_SPOTTED);
    }

    public void setSpotted(boolean isSpotted) {
        this.f_19804_.m_135381_(IS_SPOTTED, isSpotted);
    }

    public boolean isUndead() {
        return this.f_19804_.m_135370_(IS_UNDEAD);
    }

    public void setUndead(boolean isUndead) {
        this.f_19804_.m_135381_(IS_UNDEAD, isUndead);
    }

    public boolean isSkeleton() {
        return this.f_19804_.m_135370_(IS_SKELETON);
    }

    public void setSkeleton(boolean isSkeleton) {
        this.f_19804_.m_135381_(IS_SKELETON, isSkeleton);
    }

    public boolean isNightmare() {
        return this.f_19804_.m_135370_(IS_NIGHTMARE);
    }

    public void setNightmare(boolean isNightmare) {
        this.f_19804_.m_135381_(IS_NIGHTMARE, isNightmare);
    }

    public boolean isFairy() {
        return this.f_19804_.m_135370_(IS_FAIRY);
    }

    public void setFairy(boolean isFairy) {
        this.f_19804_.m_135381_(IS_FAIRY, isFairy);
    }

    public boolean isDarkPegasus() {
        return this.f_19804_.m_135370_(IS_DARK_PEGASUS);
    }

    public void setDarkPegasus(boolean isDarkPegasus) {
        this.f_19804_.m_135381_(IS_DARK_PEGASUS, isDarkPegasus);
    }

    public boolean isCrystaline() {
        return this.f_19804_.m_135370_(IS_CRYSTALINE);
    }

    public void setCrystaline(boolean isCrystaline) {
        this.f_19804_.m_135381_(IS_CRYSTALINE, isCrystaline);
    }

    public boolean isGhost() {
        return this.f_19804_.m_135370_(IS_GHOST);
    }

    public void setGhost(boolean isGhost) {
        this.f_19804_.m_135381_(IS_GHOST, isGhost);
    }

    public boolean isDonkey() {
        return this.f_19804_.m_135370_(IS_DONKEY);
    }

    public void setDonkey(boolean isDonkey) {
        this.f_19804_.m_135381_(IS_DONKEY, isDonkey);
    }

    public boolean isMule() {
        return this.f_19804_.m_135370_(IS_MULE);
    }

    public void setMule(boolean isMule) {
        this.f_19804_.m_135381_(IS_MULE, isMule);
    }

    public boolean isBat() {
        return this.f_19804_.m_135370_(IS_BAT);
    }

    public void setBat(boolean isBat) {
        this.f_19804_.m_135381_(IS_BAT, isBat);
    }

    /**
     * True only when all fifteen breed flags checked here are false. The spotted, armor and bag
     * flags are not checked, so a spotted mount still counts as a plain horse for the mule rule in
     * m_142606_.
     */
    public boolean isHorse() {
        return !isDonkey() && !isMule() && !isZebra() && !isZorse() &&
                !isZonky() && !hasUnicorn() && !isPegasus() && !isUndead() &&
                !isSkeleton() && !isNightmare() && !isFairy() && !isDarkPegasus() &&
                !isCrystaline() && !isGhost() && !isBat();
    }

    public boolean hasMetalArmor() {
        return this.f_19804_.m_135370_(HAS_METAL_ARMOR);
    }

    public void setMetalArmor(boolean hasMetalArmor) {
        this.f_19804_.m_135381_(HAS_METAL_ARMOR, hasMetalArmor);
    }

    public boolean hasGoldArmor() {
        return this.f_19804_.m_135370_(HAS_GOLD_ARMOR);
    }

    public void setGoldArmor(boolean hasGoldArmor) {
        this.f_19804_.m_135381_(HAS_GOLD_ARMOR, hasGoldArmor);
    }

    public boolean hasDiamondArmor() {
        return this.f_19804_.m_135370_(HAS_DIAMOND_ARMOR);
    }

    public void setDiamondArmor(boolean hasDiamondArmor) {
        this.f_19804_.m_135381_(HAS_DIAMOND_ARMOR, hasDiamondArmor);
    }

    public boolean hasCrystalArmor() {
        return this.f_19804_.m_135370_(HAS_CRYSTAL_ARMOR);
    }

    public void setCrystalArmor(boolean hasCrystalArmor) {
        this.f_19804_.m_135381_(HAS_CRYSTAL_ARMOR, hasCrystalArmor);
    }

    public boolean hasBags() {
        return this.f_19804_.m_135370_(HAS_BAGS);
    }

    public void setHasBags(boolean hasBags) {
        this.f_19804_.m_135381_(HAS_BAGS, hasBags);
    }

    public BaseColor getHorseColor() {
        // The stored id goes through fromId, so an out-of-range value read from data comes back as
        // WHITE.
        return BaseColor.fromId(this.f_19804_.m_135370_(HORSE_COLOR));
    }

    public void setHorseColor(BaseColor color) {
        // Passing null throws a NullPointerException at color.getId(), and nothing is written.
        this.f_19804_.m_135381_(HORSE_COLOR, color.getId());
    }

    public MarkingType getHorseMarking() {
        return MarkingType.fromId(this.f_19804_.m_135370_(HORSE_MARKING));
    }

    public void setHorseMarking(MarkingType marking) {
        // Like setHorseColor, stores only the id, and a null argument fails before any write.
        this.f_19804_.m_135381_(HORSE_MARKING, marking.getId());
    }

    @Override
    public boolean m_5825_() {
        // Driven only by the nightmare flag, whatever the other flags say.
        return isNightmare();
    }

    @Override
    public boolean m_20145_() {
        // A ghost always returns true here; any other mount returns whatever the parent returns.
        return isGhost() || super.m_20145_();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named "controller" with a 0-tick transition. On each evaluation it
        // picks the looping walk animation when m_21573_().m_26572_() is true or
        // m_20184_().m_165925_() exceeds 0.01, and otherwise the looping idle animation.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            if (m_21573_().m_26572_() || m_20184_().m_165925_() > 0.01) {
                return state.setAndContinue(RawAnimation.begin().then("animation.horse.walk", Animation.LoopType.LOOP));
            }
            return state.setAndContinue(RawAnimation.begin().then("animation.horse.idle", Animation.LoopType.LOOP));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // Parent death handling runs first. The extra drops below happen only where
        // m_9236_().f_46443_ is false, so they are not repeated on the other side.
        super.m_6667_(damageSource);
        if (!m_9236_().f_46443_) {
            // Every mount except a skeleton gets this drop, undead ones included. Each count comes
            // from m_188503_(3), which gives 0, 1 or 2, so any drop here can have zero items.
            if (!isSkeleton()) {
                m_19983_(new ItemStack(Items.f_42454_, m_217043_().m_188503_(3)));
            }

            // Undead
            if (isUndead()) {
                m_19983_(new ItemStack(Items.f_42583_, m_217043_().m_188503_(3)));
                // A separate 25% roll, taken only for undead mounts, made on top of their
                // guaranteed drop.
                if (m_217043_().m_188501_() < 0.25F) {
                    m_19983_(new ItemStack(Items.f_42716_, m_217043_().m_188503_(3)));
                }
            }

            // Skeleton
            if (isSkeleton()) {
                // Skeletons get this stack in place of the common drop skipped above.
                m_19983_(new ItemStack(Items.f_42500_, m_217043_().m_188503_(3)));
            }

            // Unicorn or Fairy
            if ((hasUnicorn() || isFairy()) && m_217043_().m_188501_() < 0.25F) {
                // Unicorn and fairy share one 25% roll, so a mount with both flags still gets at
                // most one of these stacks.
                m_19983_(new ItemStack(Items.f_42294_, m_217043_().m_188503_(3)));
            }

            // Ghost
            if (isGhost() && m_217043_().m_188501_() < 0.25F) {
                // The ghost roll is independent of the others, so a ghost that is also a unicorn
                // can drop both stacks.
                m_19983_(new ItemStack(Items.f_42586_, m_217043_().m_188503_(3)));
            }
        }
    }

    @Override
    public void m_8107_() {
        // The parent's logic runs first. The wandering step that follows runs only where f_46443_
        // is false, m_6084_() is true, m_20160_() is false and m_21573_().m_26571_() is true.
        super.m_8107_();
        // Implement wandering behavior when not being ridden
        if (!m_9236_().f_46443_ && m_6084_() && !m_20160_() && m_21573_().m_26571_()) {
            // Each offset lies in -0.5 to 0.5 and is scaled by 10, so the target is at most 5
            // blocks away on each axis at the same height. For example, x = 0.3 and z = -0.05
            // targets 3 blocks along x and -0.5 along z.
            double xDirection = m_217043_().m_188500_() - 0.5;
            double zDirection = m_217043_().m_188500_() - 0.5;
            // When both offsets fall within ±0.1, no target is set on that call, which avoids tiny
            // moves.
            if (Math.abs(xDirection) > 0.1 || Math.abs(zDirection) > 0.1) {
                m_21573_().m_26519_(m_20185_() + xDirection * 10, m_20186_(), m_20189_() + zDirection * 10, 1);
            }
        }
    }

    protected boolean isTamingItem(ItemStack pStack) {
        // Gives the same answer as m_6898_, since both test TEMPT_ITEMS.
        return TEMPT_ITEMS.test(pStack);
    }

    // Helper method for AgeableMob breeding
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob otherParent) {
        // If the entity type cannot create an instance, null comes back and is returned as is. If
        // the other parent is not this class, the new entity is returned with its defaults
        // untouched, including TIER_1.
        MoCHorseEntity offspring = ModEntities.MO_HORSE.get().m_20615_(serverLevel);
        if (offspring != null && otherParent instanceof MoCHorseEntity) {
            MoCHorseEntity partner = (MoCHorseEntity) otherParent;

            // Simple inheritance logic
            offspring.setHorseColor(serverLevel.m_213780_().m_188499_() ? this.getHorseColor() : partner.getHorseColor());
            // Colour and marking each take a fresh coin flip, so a foal can take its colour from
            // one parent and its marking from the other.
            offspring.setHorseMarking(serverLevel.m_213780_().m_188499_() ? this.getHorseMarking() : partner.getHorseMarking());
            // A parent passes a trait only if it has the flag and wins its own coin flip; the flip
            // is not taken when the parent lacks the flag. With one carrier the chance is 50%, and
            // with two carriers it is 1 - 0.5 × 0.5 = 75%.
            offspring.setHasUnicorn((this.hasUnicorn() && serverLevel.m_213780_().m_188499_()) || (partner.hasUnicorn() && serverLevel.m_213780_().m_188499_()));
            offspring.setPegasus((this.isPegasus() && serverLevel.m_213780_().m_188499_()) || (partner.isPegasus() && serverLevel.m_213780_().m_188499_()));
            offspring.setZebra((this.isZebra() && serverLevel.m_213780_().m_188499_()) || (partner.isZebra() && serverLevel.m_213780_().m_188499_()));
            offspring.setZorse((this.isZorse() && serverLevel.m_213780_().m_188499_()) || (partner.isZorse() && serverLevel.m_213780_().m_188499_()));
            offspring.setZonky((this.isZonky() && serverLevel.m_213780_().m_188499_()) || (partner.isZonky() && serverLevel.m_213780_().m_188499_()));
            offspring.setSpotted((this.isSpotted() && serverLevel.m_213780_().m_188499_()) || (partner.isSpotted() && serverLevel.m_213780_().m_188499_()));

            // Rare special traits
            if (serverLevel.m_213780_().m_188501_() < 0.25F) {
                // One 25% roll covers all eight rare flags together. When it passes, each flag is
                // set if either parent carries it; when it fails, none are inherited. Donkey and
                // mule flags are never copied from parents.
                offspring.setUndead(this.isUndead() || partner.isUndead());
                offspring.setSkeleton(this.isSkeleton() || partner.isSkeleton());
                offspring.setNightmare(this.isNightmare() || partner.isNightmare());
                offspring.setFairy(this.isFairy() || partner.isFairy());
                offspring.setDarkPegasus(this.isDarkPegasus() || partner.isDarkPegasus());
                offspring.setCrystaline(this.isCrystaline() || partner.isCrystaline());
                offspring.setGhost(this.isGhost() || partner.isGhost());
                offspring.setBat(this.isBat() || partner.isBat());
            }

            // Specific breeding rules
            if ((this.isZebra() && partner.isPegasus()) || (this.isPegasus() && partner.isZebra())) {
                // The pairing rules are checked in order and only the first match applies,
                // overriding any coin results above. For example, zebra with pegasus always gives
                // a dark pegasus with the pegasus and zebra flags cleared.
                offspring.setDarkPegasus(true);
                offspring.setPegasus(false);
                offspring.setZebra(false);
            } else if ((this.hasUnicorn() && partner.isPegasus()) || (this.isPegasus() && partner.hasUnicorn())) {
                // Unicorn with pegasus sets the fairy flag even when the rare roll above failed.
                offspring.setFairy(true);
                offspring.setPegasus(false);
                offspring.setHasUnicorn(false);
            } else if ((this.isUndead() && partner.hasUnicorn()) || (this.hasUnicorn() && partner.isUndead())) {
                // Undead with unicorn gives a skeleton and keeps the unicorn flag set while
                // clearing undead.
                offspring.setSkeleton(true);
                offspring.setHasUnicorn(true);
                offspring.setUndead(false);
            } else if ((this.isDonkey() && partner.isZebra()) || (this.isZebra() && partner.isDonkey())) {
                // This check comes before the mule rule, so a donkey paired with a zebra gives a
                // zonky, never a mule.
                offspring.setZonky(true);
                offspring.setZebra(false);
                offspring.setDonkey(false);
            } else if ((this.isDonkey() && partner.isHorse()) || (this.isHorse() && partner.isDonkey())) {
                // The other parent must pass isHorse, meaning it carries none of the fifteen breed
                // flags.
                offspring.setMule(true);
                offspring.setDonkey(false);
            }

            // Set breeding tier
            offspring.updateBreedingTier();
        }
        return offspring;
    }

    // Override Animal.canMate
    @Override
    public boolean m_7848_(Animal otherAnimal) {
        // Self-pairing and pairing with any other class are refused before the parent's condition
        // is checked.
        if (otherAnimal == this) {
            return false;
        }
        if (!(otherAnimal instanceof MoCHorseEntity)) {
            return false;
        }
        MoCHorseEntity partner = (MoCHorseEntity) otherAnimal;
        // Both sides must pass m_27593_, and the tier ids may differ by at most 1. For example,
        // TIER_2 (id 1) with TIER_4 (id 3) gives a gap of 2 and is refused.
        return this.m_27593_() && partner.m_27593_() &&
                Math.abs(this.getBreedingTier().getId() - partner.getBreedingTier().getId()) <= 1;
    }

    // Override Animal.isFood
    @Override
    public boolean m_6898_(ItemStack pStack) {
        return TEMPT_ITEMS.test(pStack);
    }

    // Getters and setters for the breeding tier
    public BreedingTier getBreedingTier() {
        // Reads the stored id and does not recompute it, so a loaded or spawned mount keeps
        // whatever tier it was given.
        return BreedingTier.fromId(this.f_19804_.m_135370_(BREEDING_TIER));
    }

    public void setBreedingTier(BreedingTier tier) {
        this.f_19804_.m_135381_(BREEDING_TIER, tier.getId());
    }

    /**
     * Called in this class only at the end of m_142606_. The groups are checked in order and the
     * first match wins, so a mount with both unicorn and fairy flags lands in TIER_2, not TIER_4.
     */
    private void updateBreedingTier() {
        if (this.hasUnicorn() || this.isPegasus() || this.isZebra() || this.isZorse() ||
                this.isZonky() || this.isSpotted()) {
            this.setBreedingTier(BreedingTier.TIER_2);
        } else if (this.isUndead() || this.isSkeleton() || this.isNightmare() || this.isBat()) {
            this.setBreedingTier(BreedingTier.TIER_3);
        } else if (this.isFairy() || this.isDarkPegasus() || this.isCrystaline() || this.isGhost()) {
            this.setBreedingTier(BreedingTier.TIER_4);
        } else {
            this.setBreedingTier(BreedingTier.TIER_1);
        }
    }

    public boolean hasMuleEars() {
        return this.f_19804_.m_135370_(HAS_MULE_EARS);
    }

    public void setHasMuleEars(boolean hasMuleEars) {
        // The argument counts only for a mule or zonky, and any other mount gets false. Set the
        // mule or zonky flag before calling this, or the value is forced back to false; m_8119_
        // also recomputes it on each tick.
        if (this.isMule() || this.isZonky()) {
            this.f_19804_.m_135381_(HAS_MULE_EARS, hasMuleEars);
        } else {
            this.f_19804_.m_135381_(HAS_MULE_EARS, false);
        }
    }

    public boolean hasButterflyWings() {
        return this.f_19804_.m_135370_(HAS_BUTTERFLY_WINGS);
    }

    public void setHasButterflyWings(boolean hasButterflyWings) {
        // Same gate as the ears: unless the fairy flag is already set, the stored value is always
        // false.
        if (this.isFairy()) {
            this.f_19804_.m_135381_(HAS_BUTTERFLY_WINGS, hasButterflyWings);
        } else {
            this.f_19804_.m_135381_(HAS_BUTTERFLY_WINGS, false);
        }
    }

    public FairyColor getFairyColor() {
        // Falls back to WHITE for an unknown stored id.
        return FairyColor.fromId(this.f_19804_.m_135370_(FAIRY_COLOR));
    }

    public void setFairyColor(FairyColor color) {
        this.f_19804_.m_135381_(FAIRY_COLOR, color.getId());
    }

    /**
     * Colours, markings and the breeding tier are stored as ids and each trait flag under its own
     * key. These keys must match those read in m_7378_.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        // The parent's data is written first into the same compound. The ear and wing flags are
        // not written; m_8119_ sets them again from the mule, zonky and fairy flags on each tick.
        super.m_7380_(compound);
        compound.m_128405_("FairyColor", getFairyColor().getId());
        compound.m_128405_("BaseColor", getHorseColor().getId());
        compound.m_128405_("MarkingType", getHorseMarking().getId());
        compound.m_128405_("BreedingTier", getBreedingTier().getId());
        compound.m_128379_("HasUnicorn", hasUnicorn());
        compound.m_128379_("IsPegasus", isPegasus());
        compound.m_128379_("IsZebra", isZebra());
        compound.m_128379_("IsZorse", isZorse());
        compound.m_128379_("IsZonky", isZonky());
        compound.m_128379_("IsSpotted", isSpotted());
        compound.m_128379_("IsUndead", isUndead());
        compound.m_128379_("IsSkeleton", isSkeleton());
        compound.m_128379_("IsNightmare", isNightmare());
        compound.m_128379_("IsFairy", isFairy());
        compound.m_128379_("IsDarkPegasus", isDarkPegasus());
        compound.m_128379_("IsCrystaline", isCrystaline());
        compound.m_128379_("IsGhost", isGhost());
        compound.m_128379_("IsDonkey", isDonkey());
        compound.m_128379_("IsMule", isMule());
        compound.m_128379_("IsBat", isBat());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        // Each key is read only if present, so a tag lacking a key leaves that value at the
        // default registered in m_8097_. Ids go through fromId, so a stored BaseColor of 9, for
        // example, loads as WHITE. The breeding tier is taken as stored and not recomputed from
        // the loaded flags.
        super.m_7378_(compound);
        if (compound.m_128441_("FairyColor")) {
            setFairyColor(FairyColor.fromId(compound.m_128451_("FairyColor")));
        }
        if (compound.m_128441_("BaseColor")) {
            setHorseColor(BaseColor.fromId(compound.m_128451_("BaseColor")));
        }
        if (compound.m_128441_("MarkingType")) {
            setHorseMarking(MarkingType.fromId(compound.m_128451_("MarkingType")));
        }
        if (compound.m_128441_("BreedingTier")) {
            setBreedingTier(BreedingTier.fromId(compound.m_128451_("BreedingTier")));
        }
        if (compound.m_128441_("HasUnicorn")) {
            setHasUnicorn(compound.m_128471_("HasUnicorn"));
        }
        if (compound.m_128441_("IsPegasus")) {
            setPegasus(compound.m_128471_("IsPegasus"));
        }
        if (compound.m_128441_("IsZebra")) {
            setZebra(compound.m_128471_("IsZebra"));
        }
        if (compound.m_128441_("IsZorse")) {
            setZorse(compound.m_128471_("IsZorse"));
        }
        if (compound.m_128441_("IsZonky")) {
            setZonky(compound.m_128471_("IsZonky"));
        }
        if (compound.m_128441_("IsSpotted")) {
            setSpotted(compound.m_128471_("IsSpotted"));
        }
        if (compound.m_128441_("IsUndead")) {
            setUndead(compound.m_128471_("IsUndead"));
        }
        if (compound.m_128441_("IsSkeleton")) {
            setSkeleton(compound.m_128471_("IsSkeleton"));
        }
        if (compound.m_128441_("IsNightmare")) {
            setNightmare(compound.m_128471_("IsNightmare"));
        }
        if (compound.m_128441_("IsFairy")) {
            setFairy(compound.m_128471_("IsFairy"));
        }
        if (compound.m_128441_("IsDarkPegasus")) {
            setDarkPegasus(compound.m_128471_("IsDarkPegasus"));
        }
        if (compound.m_128441_("IsCrystaline")) {
            setCrystaline(compound.m_128471_("IsCrystaline"));
        }
        if (compound.m_128441_("IsGhost")) {
            setGhost(compound.m_128471_("IsGhost"));
        }
        if (compound.m_128441_("IsDonkey")) {
            setDonkey(compound.m_128471_("IsDonkey"));
        }
        if (compound.m_128441_("IsMule")) {
            setMule(compound.m_128471_("IsMule"));
        }
        if (compound.m_128441_("IsBat")) {
            setBat(compound.m_128471_("IsBat"));
        }
    }
}
