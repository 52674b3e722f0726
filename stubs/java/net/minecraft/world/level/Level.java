// Stand-in for Minecraft's Level: a flat world (stone below y 64) holding blocks and entities. No
// physics beyond what Entity does, no sound, particles or network.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    /** isClientSide */
    public final boolean f_46443_;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.m_123342_() < 64 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        // Gives true even when the state is unchanged, where the game gives false.
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        // Drops nothing whatever drop says and gives true even on air, where the game gives false.
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    public RandomSource m_213780_() {
        return random;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public boolean m_7967_(Entity entity) {
        // The same entity is added again if passed twice, where the game refuses an entity whose
        // id is already in the level.
        entities.add(entity);
        return true;
    }

    /** Every entity in the level that is not removed. */
    public List<Entity> getAllEntities() {
        return entities.stream().filter(e -> !e.m_213877_()).toList();
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<Player> m_6907_() {
        return m_6443_(Player.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), p -> true);
    }

    /** getNearestPlayer within distance; a negative distance means any distance. */
    @Nullable
    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        for (Player player : m_6907_()) {
            double d = player.m_20270_(entity);
            // Skips the entity itself and keeps spectators, where the game counts the entity if it
            // is a player and leaves spectators out.
            if (player != entity && (distance < 0 || d < distance) && (nearest == null || d < nearest.m_20270_(entity))) {
                nearest = player;
            }
        }
        return nearest;
    }

    /** getPlayerByUUID: as in the game, a null id fails once any player is in the level. */
    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player player : m_6907_()) {
            if (uuid.equals(player.m_20148_())) {
                return player;
            }
        }
        return null;
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7605_(Entity entity, byte event) {
    }

    public void m_220400_(@Nullable Entity entity, GameEvent event, Vec3 pos) {
    }
}
