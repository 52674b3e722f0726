// Stand-in for Minecraft's SpawnPlacements: where and when each type may spawn naturally.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
    }

    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    /** register: a type may have one placement; a second fails, as in the game. */
    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        if (DATA.putIfAbsent(type, new Data(placement, heightmap, predicate)) != null) {
            throw new IllegalStateException("Duplicate spawn placement registration for " + type);
        }
    }

    public static Type m_21752_(EntityType<?> type) {
        Data data = DATA.get(type);
        return data == null ? Type.NO_RESTRICTIONS : data.placement();
    }

    /** checkSpawnRules: the type's predicate, or true for a type with none. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data data = DATA.get(type);
        return data == null || ((SpawnPredicate<T>) data.predicate()).m_217080_(type, level, reason, pos, random);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    public enum Type {
        ON_GROUND, IN_WATER, IN_LAVA, NO_RESTRICTIONS
    }
}
