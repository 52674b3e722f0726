/*
 * Holds each horse texture location as a public static constant under the talvatro namespace and
 * the textures/entity/horse/ folder. Single textures cover coat colors, patterns, unicorn and
 * pegasus kinds, armored variants and fairy colors. Three 37-slot arrays hold numbered animation
 * frames for undead horses, and the static block fills them when the class initializes.
 * MoCHorseRenderer reads these fields directly when it picks a texture, so renaming a field or
 * changing its path changes what that renderer draws.
 */
package com.talvatro.client.render;

import net.minecraft.resources.ResourceLocation;

/**
 * Centralized texture manager for horse renderers.
 */
public class HorseTextureManager {
    // Horse texture resource locations
    public static final ResourceLocation WHITE = new ResourceLocation("talvatro", "textures/entity/horse/horsewhite.png");
    /**
     * The renderer's final color switch picks BUCKSKIN, BLOOD_BAY, MAHOGANY and BLACK, and it
     * returns WHITE for any other color.
     */
    public static final ResourceLocation BUCKSKIN = new ResourceLocation("talvatro", "textures/entity/horse/horsebuckskin.png");
    public static final ResourceLocation BLOOD_BAY = new ResourceLocation("talvatro", "textures/entity/horse/horsebloodbay.png");
    public static final ResourceLocation MAHOGANY = new ResourceLocation("talvatro", "textures/entity/horse/horsemahogany.png");
    public static final ResourceLocation BLACK = new ResourceLocation("talvatro", "textures/entity/horse/horseblack.png");
    /**
     * These are used only for horses without armor. The renderer tests armor first and then these
     * patterns in this order, so a horse flagged as both zebra and spotted shows ZEBRA.
     */
    public static final ResourceLocation ZEBRA = new ResourceLocation("talvatro", "textures/entity/horse/horsezebra.png");
    public static final ResourceLocation ZORSE = new ResourceLocation("talvatro", "textures/entity/horse/horsezorse.png");
    public static final ResourceLocation ZONKY = new ResourceLocation("talvatro", "textures/entity/horse/horsezonky.png");
    public static final ResourceLocation SPOTTED = new ResourceLocation("talvatro", "textures/entity/horse/horsespotted.png");
    /**
     * For living horses the renderer checks unicorn before pegasus, so a horse with both flags
     * shows UNICORN or one of the unicorn variants below, never PEGASUS.
     */
    public static final ResourceLocation UNICORN = new ResourceLocation("talvatro", "textures/entity/horse/horseunicorn.png");
    public static final ResourceLocation PEGASUS = new ResourceLocation("talvatro", "textures/entity/horse/horsepegasus.png");
    public static final ResourceLocation DARK_PEGASUS = new ResourceLocation("talvatro", "textures/entity/horse/horsedarkpegasus.png");
    public static final ResourceLocation FAIRY_HORSE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairy_white.png");
    /**
     * NIGHTMARE and GHOST_HORSE are tested before any armor check, so these kinds never receive
     * the metal, gold or diamond textures below.
     */
    public static final ResourceLocation NIGHTMARE = new ResourceLocation("talvatro", "textures/entity/horse/horsenightmare.png");
    public static final ResourceLocation GHOST_HORSE = new ResourceLocation("talvatro", "textures/entity/horse/horseghost.png");
    public static final ResourceLocation UNICORN_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horseunicorncrystaline.png");
    public static final ResourceLocation UNICORN_SKELETON = new ResourceLocation("talvatro", "textures/entity/horse/horseunicornskeleton.png");
    /**
     * White, zebra and zorse each have metal, gold and diamond versions, but spotted has only
     * metal and gold, so a spotted horse with diamond armor is drawn with WHITE_DIAMOND. Zonky has
     * no armored texture and falls to the white versions.
     */
    public static final ResourceLocation WHITE_METAL = new ResourceLocation("talvatro", "textures/entity/horse/horsewhitemetal.png");
    public static final ResourceLocation WHITE_GOLD = new ResourceLocation("talvatro", "textures/entity/horse/horsewhitegold.png");
    public static final ResourceLocation WHITE_DIAMOND = new ResourceLocation("talvatro", "textures/entity/horse/horsewhitediamond.png");
    public static final ResourceLocation ZEBRA_METAL = new ResourceLocation("talvatro", "textures/entity/horse/horsezebrametal.png");
    public static final ResourceLocation ZEBRA_GOLD = new ResourceLocation("talvatro", "textures/entity/horse/horsezebragold.png");
    public static final ResourceLocation ZEBRA_DIAMOND = new ResourceLocation("talvatro", "textures/entity/horse/horsezebradiamond.png");
    public static final ResourceLocation ZORSE_METAL = new ResourceLocation("talvatro", "textures/entity/horse/horsezorsemetal.png");
    public static final ResourceLocation ZORSE_GOLD = new ResourceLocation("talvatro", "textures/entity/horse/horsezorsegold.png");
    public static final ResourceLocation ZORSE_DIAMOND = new ResourceLocation("talvatro", "textures/entity/horse/horsezorsediamond.png");
    public static final ResourceLocation SPOTTED_METAL = new ResourceLocation("talvatro", "textures/entity/horse/horsespottedmetal.png");
    public static final ResourceLocation SPOTTED_GOLD = new ResourceLocation("talvatro", "textures/entity/horse/horsespottedgold.png");
    
    // Undead horse animation frames
    public static final ResourceLocation[] UNDEAD_FRAMES = new ResourceLocation[37];
    /**
     * The length of 37 matches the modulo 37 in the renderer's frame calculation, so the array
     * length and that divisor must change together. The slots stay null until the static block
     * below runs during class initialization.
     */
    public static final ResourceLocation[] UNDEAD_UNICORN_FRAMES = new ResourceLocation[37];
    public static final ResourceLocation[] UNDEAD_PEGASUS_FRAMES = new ResourceLocation[37];
    
    // Fairy horse textures
    public static final ResourceLocation FAIRY_HORSE_WHITE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairywhite.png");
    /**
     * Each fairy color has a plain and a _CRYSTALINE texture, and the renderer's switch maps each
     * fairy enum case to one of them. A new color needs both a field here and a case there, or it
     * falls to FAIRY_HORSE_WHITE.
     */
    public static final ResourceLocation FAIRY_HORSE_WHITE_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairywhitecrystaline.png");
    public static final ResourceLocation FAIRY_HORSE_PINK = new ResourceLocation("talvatro", "textures/entity/horse/horsefairypink.png");
    public static final ResourceLocation FAIRY_HORSE_PINK_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairypinkcrystaline.png");
    public static final ResourceLocation FAIRY_HORSE_BLUE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairyblue.png");
    public static final ResourceLocation FAIRY_HORSE_BLUE_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairybluecrystaline.png");
    public static final ResourceLocation FAIRY_HORSE_BLACK = new ResourceLocation("talvatro", "textures/entity/horse/horsefairyblack.png");
    public static final ResourceLocation FAIRY_HORSE_BLACK_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairyblackcrystaline.png");
    public static final ResourceLocation FAIRY_HORSE_CYAN = new ResourceLocation("talvatro", "textures/entity/horse/horsefairycyan.png");
    public static final ResourceLocation FAIRY_HORSE_CYAN_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairycyancrystaline.png");
    public static final ResourceLocation FAIRY_HORSE_DARKBLUE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairydarkblue.png");
    public static final ResourceLocation FAIRY_HORSE_DARKBLUE_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairydarkbluecrystaline.png");
    public static final ResourceLocation FAIRY_HORSE_GREEN = new ResourceLocation("talvatro", "textures/entity/horse/horsefairygreen.png");
    public static final ResourceLocation FAIRY_HORSE_GREEN_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairygreencrystaline.png");
    public static final ResourceLocation FAIRY_HORSE_LIGHTGREEN = new ResourceLocation("talvatro", "textures/entity/horse/horsefairylightgreen.png");
    public static final ResourceLocation FAIRY_HORSE_LIGHTGREEN_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairylightgreencrystaline.png");
    public static final ResourceLocation FAIRY_HORSE_ORANGE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairyorange.png");
    public static final ResourceLocation FAIRY_HORSE_ORANGE_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairyorangecrystaline.png");
    public static final ResourceLocation FAIRY_HORSE_PURPLE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairypurple.png");
    public static final ResourceLocation FAIRY_HORSE_PURPLE_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairypurplecrystaline.png");
    public static final ResourceLocation FAIRY_HORSE_RED = new ResourceLocation("talvatro", "textures/entity/horse/horsefairyred.png");
    public static final ResourceLocation FAIRY_HORSE_RED_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairyredcrystaline.png");
    public static final ResourceLocation FAIRY_HORSE_YELLOW = new ResourceLocation("talvatro", "textures/entity/horse/horsefairyyellow.png");
    public static final ResourceLocation FAIRY_HORSE_YELLOW_CRYSTALINE = new ResourceLocation("talvatro", "textures/entity/horse/horsefairyyellowcrystaline.png");

    static {
        // Frame files are numbered from 1 while array slots start at 0, hence i-1: slot 0 holds
        // horseundead01.png and slot 36 holds horseundead37.png.
        for (int i = 1; i <= 37; i++) {
            // %02d zero-pads to two digits, so 7 becomes "07"; the bound of 37 keeps every number
            // at two digits.
            String frameNum = String.format("%02d", i);
            // All three arrays use the same frame number in each slot, so one index works for
            // whichever array the renderer picks.
            UNDEAD_FRAMES[i-1] = new ResourceLocation("talvatro", "textures/entity/horse/horseundead" + frameNum + ".png");
            UNDEAD_UNICORN_FRAMES[i-1] = new ResourceLocation("talvatro", "textures/entity/horse/horseundeadunicorn" + frameNum + ".png");
            UNDEAD_PEGASUS_FRAMES[i-1] = new ResourceLocation("talvatro", "textures/entity/horse/horseundeadpegasus" + frameNum + ".png");
        }
    }

    /**
     * Returns the shared array itself, not a copy, so a caller that writes into it changes the
     * frames for every user of this class.
     */
    public static ResourceLocation[] getUndeadFrames() {
        return UNDEAD_FRAMES;
    }

    /**
     * Returns the shared unicorn frame array in the same way as getUndeadFrames.
     */
    public static ResourceLocation[] getUndeadUnicornFrames() {
        return UNDEAD_UNICORN_FRAMES;
    }

    public static ResourceLocation[] getUndeadPegasusFrames() {
        return UNDEAD_PEGASUS_FRAMES;
    }
}
