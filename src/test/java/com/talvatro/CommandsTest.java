/*
 * Runs the /mochorse and /mocsnake command trees through TestHost.run at permission level 2, then
 * checks both the feedback lines and the entities the commands leave in the level. The run helper
 * returns the feedback lines, and a null entity means no executing entity. The spawned helper
 * asserts the exact spawn reply and takes the newest horse as the last one TestHost.all lists. The
 * horses helper lists every horse in the level. One test runs at level 1 to show that neither tree
 * is reachable there.
 */
package com.talvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Comparator;
import java.util.List;

import com.talvatro.entity.MoCHorseEntity;
import com.talvatro.entity.MoCHorseEntity.BaseColor;
import com.talvatro.entity.MoCHorseEntity.FairyColor;
import com.talvatro.entity.MoCHorseEntity.MarkingType;
import com.talvatro.entity.SnakeEntity;
import com.talvatro.init.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * /mochorse and /mocsnake as the dispatcher runs them, at permission level 2.
 */
class CommandsTest {
    /**
     * JUnit Jupiter creates a new instance per test method by default, so each test gets its own
     * empty level.
     */
    private final ServerLevel level = TestHost.level();

    private List<String> run(String command, Entity as) {
        // as may be null; the editing subcommands then reply "No horse found", the same as when
        // run as a snake.
        return TestHost.run(level, command, 2, as);
    }

    private List<MoCHorseEntity> horses() {
        return TestHost.all(level, MoCHorseEntity.class);
    }

    private MoCHorseEntity spawned(String type) {
        assertEquals(List.of("Spawned " + type + " horse"), run("mochorse spawn " + type, null));
        List<MoCHorseEntity> horses = horses();
        // Relies on TestHost.all listing horses in spawn order, so the last element is the one
        // this command just made.
        MoCHorseEntity horse = horses.get(horses.size() - 1);
        assertEquals(64, horse.m_20186_());
        return horse;
    }

    @Test
    void spawnMakesTheNamedColourTypeFairyOrMarking() {
        // Type names are matched without regard to case ("Black" gives BLACK). A pegasus starts
        // WHITE, a fairy_ name sets the fairy colour, and bay is a marking on a normal horse.
        MoCHorseEntity black = spawned("Black");
        assertEquals(BaseColor.BLACK, black.getHorseColor());
        assertTrue(black.isHorse());
        MoCHorseEntity pegasus = spawned("pegasus");
        assertTrue(pegasus.isPegasus());
        assertEquals(BaseColor.WHITE, pegasus.getHorseColor());
        MoCHorseEntity fairy = spawned("fairy_blue_crystaline");
        assertTrue(fairy.isFairy());
        assertEquals(FairyColor.BLUE_CRYSTALINE, fairy.getFairyColor());
        MoCHorseEntity bay = spawned("bay");
        assertEquals(MarkingType.BAY, bay.getHorseMarking());
        assertTrue(bay.isHorse());
        // An unknown type gets its own reply and spawns nothing, so only the four earlier horses
        // remain.
        assertEquals(List.of("Invalid horse type: dragon"), run("mochorse spawn dragon", null));
        assertEquals(4, horses().size());
    }

    @Test
    void editingCommandsChangeTheHorseTheyRunAs() {
        MoCHorseEntity horse = TestHost.spawn(level, ModEntities.MO_HORSE.get(), 5, 64, 5);
        assertEquals(List.of("Horse tamed"), run("mochorse tame", horse));
        assertTrue(horse.m_30614_());
        // Each settype replaces the previous type, so unicorn clears zebra; setarmor likewise
        // clears gold when set to diamond.
        run("mochorse settype zebra", horse);
        assertEquals(List.of("Horse type set to unicorn"), run("mochorse settype unicorn", horse));
        assertTrue(horse.hasUnicorn());
        assertFalse(horse.isZebra());
        run("mochorse setarmor gold", horse);
        assertEquals(List.of("Horse armor set to diamond"), run("mochorse setarmor diamond", horse));
        assertTrue(horse.hasDiamondArmor());
        assertFalse(horse.hasGoldArmor());
        assertEquals(List.of("Horse bags enabled"), run("mochorse setbags 1", horse));
        assertTrue(horse.hasBags());
        // setbags takes 0 or 1. The argument parser rejects 2 with its own message before the
        // command runs, so bags stay enabled.
        assertEquals(List.of("Integer must not be more than 1, found 2"), run("mochorse setbags 2", horse));
        assertTrue(horse.hasBags());
        assertEquals(List.of("Horse bags disabled"), run("mochorse setbags 0", horse));
        assertFalse(horse.hasBags());
    }

    @Test
    void editingCommandsNeedAHorse() {
        Entity snake = TestHost.spawn(level, ModEntities.SNAKE.get(), 2, 64, 2);
        for (Entity as : new Entity[] {null, snake}) {
            for (String command : List.of("tame", "settype pegasus", "setarmor gold", "setbags 1")) {
                assertEquals(List.of("No horse found"), run("mochorse " + command, as));
            }
        }
    }

    @Test
    void spawnallLinesUpEveryTypeAndFairyColourWithoutAi() {
        assertEquals(List.of("Spawned all Mo' Creatures horses in a line!"), run("mochorse spawnall", null));
        // Sorted by m_20185_, the 44 horses sit 3 apart, from 0 to 129. Index 2 is blood bay, 19
        // is a bat horse, 20 starts the fairies and 43 is the yellow crystaline fairy.
        List<MoCHorseEntity> horses = horses().stream().sorted(Comparator.comparingDouble(Entity::m_20185_)).toList();
        assertEquals(44, horses.size());
        for (int i = 0; i < horses.size(); i++) {
            assertEquals(3.0 * i, horses.get(i).m_20185_());
            assertTrue(horses.get(i).m_21525_());
        }
        assertEquals(BaseColor.BLOOD_BAY, horses.get(2).getHorseColor());
        assertTrue(horses.get(19).isBat());
        assertTrue(horses.get(20).isFairy());
        assertEquals(FairyColor.YELLOW_CRYSTALINE, horses.get(43).getFairyColor());
    }

    @Test
    void killnoaiRemovesOnlyHorsesWithoutAi() {
        run("mochorse spawnall", null);
        run("mocsnake spawnall", null);
        MoCHorseEntity free = spawned("white");
        // Only the 44 horses from spawnall are counted. The horse from spawn survives, and the 8
        // snakes, which also have m_21525_ true, are untouched because only horses are matched. A
        // second run finds none.
        assertEquals(List.of("Killed 44 NoAI Mo' Creatures horses."), run("mochorse killnoai", null));
        assertEquals(List.of(free), horses());
        assertEquals(8, TestHost.all(level, SnakeEntity.class).size());
        assertEquals(List.of("Killed 0 NoAI Mo' Creatures horses."), run("mochorse killnoai", null));
    }

    @Test
    void snakeCommandsSpawnTypedSnakes() {
        assertEquals(List.of("Spawned snake type: snake3"), run("mocsnake spawn snake3", null));
        assertEquals("snake3", TestHost.all(level, SnakeEntity.class).get(0).getSnakeType());
        // m_146870_ on every entity empties the level, so spawnall's snakes are the only ones
        // listed.
        level.getAllEntities().forEach(Entity::m_146870_);
        assertEquals(List.of("Spawned all snake types!"), run("mocsnake spawnall", null));
        List<SnakeEntity> snakes = TestHost.all(level, SnakeEntity.class);
        assertEquals(8, snakes.size());
        for (int i = 0; i < 8; i++) {
            // spawnall makes snake1 to snake8 in list order, 2 apart along m_20185_: 0, 2, … 14.
            assertEquals("snake" + (i + 1), snakes.get(i).getSnakeType());
            assertEquals(2.0 * i, snakes.get(i).m_20185_());
            assertTrue(snakes.get(i).m_21525_());
        }
    }

    @Test
    void bothTreesNeedPermissionLevelTwo() {
        for (String command : List.of("mochorse spawn white", "mochorse spawnall", "mocsnake spawn snake1", "mocsnake spawnall")) {
            // At level 1 the root literal is not available, so the dispatcher replies as for an
            // unknown command and nothing spawns.
            assertEquals(List.of("Unknown or incomplete command"), TestHost.run(level, command, 1, null));
        }
        assertTrue(level.getAllEntities().isEmpty());
    }
}
