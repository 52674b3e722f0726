/*
 * Builds the /mochorse command tree and the handlers behind each branch, which create or edit
 * MoCHorseEntity instances. register wires every subcommand to a private static handler. Each
 * handler reports through the command source and returns 1 (or a count) on success and 0 on
 * failure. spawn and spawnall create fresh horses at the source's position, while tame, settype,
 * setarmor and setbags act only when the source's own entity is a MoCHorseEntity. spawnall gives
 * its horses m_21557_(true), and killnoai removes loaded horses whose m_21525_() is true.
 */
package com.talvatro.commands;

import com.talvatro.entity.MoCHorseEntity;
import com.talvatro.init.ModEntities;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * Holds no state and all members are static. The type and armor strings are lowercased before
 * matching, so "Unicorn" and "unicorn" select the same case, while the feedback messages echo the
 * text as it was typed.
 */
public class MoCHorseCommand {
    
    /**
     * Registers one literal root, mochorse, with seven literal children. Four of the handlers read
     * an argument by name, so the names "type" and "hasBags" given to m_82129_ must match the
     * names used by the get calls in each executes lambda.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate checks m_6761_(2) on the source, and when it fails none of the
        // branches below are available to that source. StringArgumentType.word() accepts one
        // unquoted token, which is why multiword names such as fairy_pink use underscores.
        dispatcher.register(Commands.m_82127_("mochorse")
            .requires((source) -> source.m_6761_(2))
            .then(Commands.m_82127_("spawn")
                .then(Commands.m_82129_("type", StringArgumentType.word())
                    .executes(context -> spawnHorse(context.getSource(), 
                        StringArgumentType.getString(context, "type")))
                )
            )
            .then(Commands.m_82127_("tame")
                .executes(context -> tameHorse(context.getSource()))
            )
            .then(Commands.m_82127_("settype")
                .then(Commands.m_82129_("type", StringArgumentType.word())
                    .executes(context -> setHorseType(context.getSource(),
                        StringArgumentType.getString(context, "type")))
                )
            )
            .then(Commands.m_82127_("setarmor")
                .then(Commands.m_82129_("type", StringArgumentType.word())
                    .executes(context -> setHorseArmor(context.getSource(),
                        StringArgumentType.getString(context, "type")))
                )
            )
            .then(Commands.m_82127_("setbags")
                .then(Commands.m_82129_("hasBags", IntegerArgumentType.integer(0, 1))
                    .executes(context -> setHorseBags(context.getSource(),
                        IntegerArgumentType.getInteger(context, "hasBags")))
                )
            )
            .then(Commands.m_82127_("spawnall")
                .executes(context -> spawnAllHorses(context.getSource()))
            )
            .then(Commands.m_82127_("killnoai")
                .executes(context -> killNoAIHorses(context.getSource()))
            )
        );
    }
    
    /**
     * Creates one horse at the source's position, clears sixteen variant flags, then applies the
     * look named by type. An unknown name sends "Invalid horse type: ..." and returns 0 before
     * m_7967_, so the created horse is never added to the level. For example, spawn Fairy_Pink
     * sets the fairy flag and FairyColor.PINK, then reports "Spawned Fairy_Pink horse".
     */
    private static int spawnHorse(CommandSourceStack source, String type) {
        ServerLevel level = source.m_81372_();
        Vec3 pos = source.m_81371_();
        
        MoCHorseEntity horse = ModEntities.MO_HORSE.get().m_20615_(level);
        // A null horse skips straight to the final return 0, and no feedback is sent to the
        // source.
        if (horse != null) {
            // The horse takes the source's position components unchanged, with no offset.
            horse.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            
            // Reset all type flags first
            horse.setHasUnicorn(false);
            horse.setPegasus(false);
            horse.setZebra(false);
            horse.setZorse(false);
            horse.setZonky(false);
            horse.setSpotted(false);
            horse.setUndead(false);
            horse.setSkeleton(false);
            horse.setNightmare(false);
            horse.setFairy(false);
            horse.setDarkPegasus(false);
            horse.setCrystaline(false);
            horse.setGhost(false);
            horse.setDonkey(false);
            horse.setMule(false);
            horse.setBat(false);
            
            // Apply type, color or marking for the requested type
            switch (type.toLowerCase()) {
                // Base-color cases set only the color, so every variant flag stays false from the
                // reset above.
                case "white":
                    horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                    break;
                case "buckskin":
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BUCKSKIN);
                    break;
                case "bloodbay":
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BLOOD_BAY);
                    break;
                case "mahogany":
                    horse.setHorseColor(MoCHorseEntity.BaseColor.MAHOGANY);
                    break;
                case "black":
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                    break;
                // Each variant case pairs one flag with a base color. The same pairings are
                // repeated in spawnHorseType, so both switches must be edited together.
                case "unicorn":
                    horse.setHasUnicorn(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                    break;
                case "pegasus":
                    horse.setPegasus(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                    break;
                case "zebra":
                    horse.setZebra(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                    break;
                case "zorse":
                    horse.setZorse(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BUCKSKIN);
                    break;
                case "zonky":
                    horse.setZonky(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BUCKSKIN);
                    break;
                case "spotted":
                    horse.setSpotted(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                    break;
                case "undead":
                    horse.setUndead(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                    break;
                case "skeleton":
                    horse.setSkeleton(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                    break;
                case "nightmare":
                    horse.setNightmare(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                    break;
                // Plain "fairy" gives the same result as "fairy_white" below: the fairy flag plus
                // FairyColor.WHITE.
                case "fairy":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.WHITE);
                    break;
                case "darkpegasus":
                    horse.setDarkPegasus(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                    break;
                case "crystaline":
                    horse.setCrystaline(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                    break;
                case "ghost":
                    horse.setGhost(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                    break;
                case "donkey":
                    horse.setDonkey(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BUCKSKIN);
                    break;
                case "mule":
                    horse.setMule(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BUCKSKIN);
                    break;
                case "bat":
                    horse.setBat(true);
                    horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                    break;
                // Each fairy_<color> and fairy_<color>_crystaline name maps to one FairyColor
                // constant. The crystaline look comes from the color constant here, not from
                // setCrystaline, which stays false after the reset.
                case "fairy_white":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.WHITE);
                    break;
                case "fairy_white_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.WHITE_CRYSTALINE);
                    break;
                case "fairy_pink":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.PINK);
                    break;
                case "fairy_pink_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.PINK_CRYSTALINE);
                    break;
                case "fairy_blue":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.BLUE);
                    break;
                case "fairy_blue_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.BLUE_CRYSTALINE);
                    break;
                case "fairy_black":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.BLACK);
                    break;
                case "fairy_black_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.BLACK_CRYSTALINE);
                    break;
                case "fairy_cyan":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.CYAN);
                    break;
                case "fairy_cyan_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.CYAN_CRYSTALINE);
                    break;
                case "fairy_darkblue":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.DARKBLUE);
                    break;
                case "fairy_darkblue_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.DARKBLUE_CRYSTALINE);
                    break;
                case "fairy_green":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.GREEN);
                    break;
                case "fairy_green_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.GREEN_CRYSTALINE);
                    break;
                case "fairy_lightgreen":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.LIGHTGREEN);
                    break;
                case "fairy_lightgreen_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.LIGHTGREEN_CRYSTALINE);
                    break;
                case "fairy_orange":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.ORANGE);
                    break;
                case "fairy_orange_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.ORANGE_CRYSTALINE);
                    break;
                case "fairy_purple":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.PURPLE);
                    break;
                case "fairy_purple_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.PURPLE_CRYSTALINE);
                    break;
                case "fairy_red":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.RED);
                    break;
                case "fairy_red_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.RED_CRYSTALINE);
                    break;
                case "fairy_yellow":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.YELLOW);
                    break;
                case "fairy_yellow_crystaline":
                    horse.setFairy(true);
                    horse.setFairyColor(MoCHorseEntity.FairyColor.YELLOW_CRYSTALINE);
                    break;
                // Marking cases call only setHorseMarking and never setHorseColor, so the base
                // color is whatever the freshly created entity starts with.
                case "palomino_snowflake":
                    horse.setHorseMarking(MoCHorseEntity.MarkingType.PALOMINO_SNOWFLAKE);
                    break;
                case "grulla_overo":
                    horse.setHorseMarking(MoCHorseEntity.MarkingType.GRULLA_OVERO);
                    break;
                case "bay":
                    horse.setHorseMarking(MoCHorseEntity.MarkingType.BAY);
                    break;
                case "dappled_grey":
                    horse.setHorseMarking(MoCHorseEntity.MarkingType.DAPPLED_GREY);
                    break;
                case "bay_tovero":
                    horse.setHorseMarking(MoCHorseEntity.MarkingType.BAY_TOVERO);
                    break;
                case "palomino_tovero":
                    horse.setHorseMarking(MoCHorseEntity.MarkingType.PALOMINO_TOVERO);
                    break;
                case "grulla_tovero":
                    horse.setHorseMarking(MoCHorseEntity.MarkingType.GRULLA_TOVERO);
                    break;
                case "black_leopard":
                    horse.setHorseMarking(MoCHorseEntity.MarkingType.BLACK_LEOPARD);
                    break;
                case "black_tovero":
                    horse.setHorseMarking(MoCHorseEntity.MarkingType.BLACK_TOVERO);
                    break;
                default:
                    // Returning here skips m_7967_, so the horse built above is discarded and not
                    // added to the level.
                    source.m_81352_(Component.m_237113_("Invalid horse type: " + type));
                    return 0;
            }

            // m_7967_ runs only after a case has matched, so nothing is added to the level on the
            // default branch.
            level.m_7967_(horse);
            // The message echoes type as typed, not lowercased; for example, spawn Zebra reports
            // "Spawned Zebra horse".
            source.m_288197_(() -> Component.m_237113_("Spawned " + type + " horse"), true);
            return 1;
        }
        
        return 0;
    }
    
    /**
     * Acts on the source's own entity from m_81373_. If that entity is null or not a
     * MoCHorseEntity, the instanceof pattern fails, the command reports "No horse found" and it
     * returns 0.
     */
    private static int tameHorse(CommandSourceStack source) {
        if (source.m_81373_() instanceof MoCHorseEntity horse) {
            // m_30651_(true) is called without any prior check, so repeating the command on the
            // same horse still returns 1 and reports "Horse tamed".
            horse.m_30651_(true);
            source.m_288197_(() -> Component.m_237113_("Horse tamed"), true);
            return 1;
        }
        
        source.m_81352_(Component.m_237113_("No horse found"));
        return 0;
    }
    
    /**
     * Switches an existing horse between variants by clearing twelve flags and setting at most one
     * of them. Ghost, donkey, mule and bat are not among the cleared flags and have no case, so
     * they keep their current values, and colors and markings are untouched. An unrecognised type
     * has no default branch: the twelve flags stay cleared, the command still reports "Horse type
     * set to <type>" and it returns 1. For example, settype none clears all twelve.
     */
    private static int setHorseType(CommandSourceStack source, String type) {
        if (source.m_81373_() instanceof MoCHorseEntity horse) {
            // Reset all type flags first
            horse.setHasUnicorn(false);
            horse.setPegasus(false);
            horse.setZebra(false);
            horse.setZorse(false);
            horse.setZonky(false);
            horse.setSpotted(false);
            horse.setUndead(false);
            horse.setSkeleton(false);
            horse.setNightmare(false);
            horse.setFairy(false);
            horse.setDarkPegasus(false);
            horse.setCrystaline(false);
            
            // Unlike spawn, these cases set only the flag, so the horse keeps its existing base
            // color; settype pegasus on a horse whose color is BLACK leaves it BLACK.
            switch (type.toLowerCase()) {
                case "unicorn":
                    horse.setHasUnicorn(true);
                    break;
                case "pegasus":
                    horse.setPegasus(true);
                    break;
                case "zebra":
                    horse.setZebra(true);
                    break;
                case "zorse":
                    horse.setZorse(true);
                    break;
                case "zonky":
                    horse.setZonky(true);
                    break;
                case "spotted":
                    horse.setSpotted(true);
                    break;
                case "undead":
                    horse.setUndead(true);
                    break;
                case "skeleton":
                    horse.setSkeleton(true);
                    break;
                case "nightmare":
                    horse.setNightmare(true);
                    break;
                case "fairy":
                    horse.setFairy(true);
                    break;
                case "darkpegasus":
                    horse.setDarkPegasus(true);
                    break;
                case "crystaline":
                    horse.setCrystaline(true);
                    break;
            }
            
            source.m_288197_(() -> Component.m_237113_("Horse type set to " + type), true);
            return 1;
        }
        
        source.m_81352_(Component.m_237113_("No horse found"));
        return 0;
    }
    
    /**
     * Clears the metal, gold and diamond armor flags, then sets the one named. Any other word,
     * such as setarmor none, leaves all three cleared and still returns 1. Bags and variant flags
     * are not touched.
     */
    private static int setHorseArmor(CommandSourceStack source, String type) {
        if (source.m_81373_() instanceof MoCHorseEntity horse) {
            // Clearing first means this command leaves at most one armor flag set, so switching
            // from gold to diamond does not leave gold on.
            horse.setMetalArmor(false);
            horse.setGoldArmor(false);
            horse.setDiamondArmor(false);
            
            switch (type.toLowerCase()) {
                case "metal":
                    horse.setMetalArmor(true);
                    break;
                case "gold":
                    horse.setGoldArmor(true);
                    break;
                case "diamond":
                    horse.setDiamondArmor(true);
                    break;
            }
            
            // The message repeats the raw argument, so setarmor none reports "Horse armor set to
            // none".
            source.m_288197_(() -> Component.m_237113_("Horse armor set to " + type), true);
            return 1;
        }
        
        source.m_81352_(Component.m_237113_("No horse found"));
        return 0;
    }
    
    /**
     * hasBags can only be 0 or 1, because the argument node is IntegerArgumentType.integer(0, 1)
     * and Brigadier rejects values outside that range before this method runs. 1 maps to true and
     * 0 to false.
     */
    private static int setHorseBags(CommandSourceStack source, int hasBags) {
        if (source.m_81373_() instanceof MoCHorseEntity horse) {
            horse.setHasBags(hasBags == 1);
            source.m_288197_(() -> Component.m_237113_("Horse bags " + (hasBags == 1 ? "enabled" : "disabled")), true);
            return 1;
        }
        
        source.m_81352_(Component.m_237113_("No horse found"));
        return 0;
    }
    
    /**
     * Lays out one horse for each of the twenty names in types, then one fairy for each FairyColor
     * constant, in a single row along the first coordinate, and calls m_21557_(true) on each.
     * Unlike spawn it resets no flags, relying on each horse being freshly created. It always
     * returns 1, even if m_20615_ yields null for every horse.
     */
    private static int spawnAllHorses(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        Vec3 pos = source.m_81371_();
        // i counts the horses actually placed and is shared by both loops, so the fairies continue
        // the row where the base types end. It is incremented only after a non-null horse, so a
        // failed creation leaves no gap.
        int i = 0;

        // Horse types to spawn
        String[] types = {
            "white", "buckskin", "bloodbay", "mahogany", "black",
            "unicorn", "pegasus", "zebra", "zorse", "zonky", 
            "spotted", "undead", "skeleton", "nightmare", "darkpegasus",
            "crystaline", "ghost", "donkey", "mule", "bat"
        };

        // Spawn basic horse types
        for (String type : types) {
            MoCHorseEntity horse = ModEntities.MO_HORSE.get().m_20615_(level);
            if (horse != null) {
                // The offset is i * 3 on the first coordinate only. For example, the sixth horse
                // placed (i = 5) sits 15 further along, while the other two coordinates stay at
                // the source's.
                horse.m_6034_(
                    pos.f_82479_ + (i * 3), // Space out by 3 blocks
                    pos.f_82480_,
                    pos.f_82481_
                );
                
                // spawnHorseType only sets a flag and a color. A name in types that has no
                // matching case there is still spawned, with the entity's default look.
                spawnHorseType(horse, type);
                horse.m_21557_(true); // Set NoAI to true
                level.m_7967_(horse);
                i++;
            }
        }

        // Spawn fairy variants
        for (MoCHorseEntity.FairyColor color : MoCHorseEntity.FairyColor.values()) {
            // Fairies start at the i left by the first loop, so if all twenty base horses were
            // created, the first fairy sits at offset 60.
            MoCHorseEntity horse = ModEntities.MO_HORSE.get().m_20615_(level);
            if (horse != null) {
                horse.m_6034_(
                    pos.f_82479_ + (i * 3), // Space out by 3 blocks
                    pos.f_82480_,
                    pos.f_82481_
                );

                // The fairy flag and color are set directly here because spawnHorseType has no
                // fairy case, so the crystaline fairies come only from their color constants.
                horse.setFairy(true);
                horse.setFairyColor(color);
                horse.m_21557_(true); // Set NoAI to true
                level.m_7967_(horse);
                i++;
            }
        }

        // Sent once after both loops, with no count, whether or not any horse was created.
        source.m_288197_(() -> Component.m_237113_("Spawned all Mo' Creatures horses in a line!"), true);
        return 1;
    }

    /**
     * Applies the flag and base color for one of the twenty non-fairy names, using the same
     * pairings as spawn's cases for those names. It only ever sets flags to true and never resets
     * them, so it relies on being called on a new horse. An unknown name falls through the switch
     * and changes nothing.
     */
    private static void spawnHorseType(MoCHorseEntity horse, String type) {
        switch (type.toLowerCase()) {
            case "white":
                horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                break;
            case "buckskin":
                horse.setHorseColor(MoCHorseEntity.BaseColor.BUCKSKIN);
                break;
            case "bloodbay":
                horse.setHorseColor(MoCHorseEntity.BaseColor.BLOOD_BAY);
                break;
            case "mahogany":
                horse.setHorseColor(MoCHorseEntity.BaseColor.MAHOGANY);
                break;
            case "black":
                horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                break;
            case "unicorn":
                horse.setHasUnicorn(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                break;
            case "pegasus":
                horse.setPegasus(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                break;
            case "zebra":
                horse.setZebra(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                break;
            case "zorse":
                horse.setZorse(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.BUCKSKIN);
                break;
            case "zonky":
                horse.setZonky(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.BUCKSKIN);
                break;
            case "spotted":
                horse.setSpotted(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                break;
            case "undead":
                horse.setUndead(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                break;
            case "skeleton":
                horse.setSkeleton(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                break;
            case "nightmare":
                horse.setNightmare(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                break;
            case "darkpegasus":
                horse.setDarkPegasus(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                break;
            case "crystaline":
                horse.setCrystaline(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                break;
            case "ghost":
                horse.setGhost(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.WHITE);
                break;
            case "donkey":
                horse.setDonkey(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.BUCKSKIN);
                break;
            case "mule":
                horse.setMule(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.BUCKSKIN);
                break;
            case "bat":
                horse.setBat(true);
                horse.setHorseColor(MoCHorseEntity.BaseColor.BLACK);
                break;
        }
    }

    /**
     * Removes, with RemovalReason.KILLED, each entity that m_143280_ returns for the MO_HORSE type
     * and that passes the predicate. The predicate requires both instanceof MoCHorseEntity and a
     * Mob whose m_21525_() is true, and the Mob pattern binds mob for that call. The number
     * removed becomes both the message total and the command result.
     */
    private static int killNoAIHorses(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        // An AtomicInteger is used because the forEach lambda cannot reassign a local int, and the
        // message lambda below reads the same total.
        AtomicInteger count = new AtomicInteger(0);

        // Find all loaded Mo' Creatures horses that have NoAI set to true and kill them
        level.m_143280_(ModEntities.MO_HORSE.get(), (Entity entity) -> 
                entity instanceof MoCHorseEntity && 
                entity instanceof Mob mob && mob.m_21525_()).forEach(entity -> {
            entity.m_142687_(Entity.RemovalReason.KILLED);
            // Counting after each removal keeps count equal to the number of m_142687_ calls.
            count.incrementAndGet();
        });

        source.m_288197_(() -> Component.m_237113_("Killed " + count.get() + " NoAI Mo' Creatures horses."), true);
        // Returning the count rather than 1 means a run with no matching horses yields 0, the
        // value the other handlers use for failure, although the success message is still sent.
        return count.get();
    }
}
