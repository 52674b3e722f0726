// Stand-in for Minecraft's Blocks: the blocks the mod and the host's flat world use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block(false);     // AIR
    public static final Block f_50069_ = new Block(true);      // STONE
    public static final Block f_49990_ = new Block(false);     // WATER
    public static final Block f_50440_ = new Block(true);      // GRASS_BLOCK
    public static final Block f_50493_ = new Block(true);      // DIRT
    public static final Block f_152481_ = new Block(true);     // DIRT_PATH
    public static final Block f_50093_ = new Block(true);      // FARMLAND
    public static final Block f_50092_ = new CropBlock();      // WHEAT
    public static final Block f_49999_ = new Block(true);      // OAK_LOG
    public static final Block f_50000_ = new Block(true);      // SPRUCE_LOG
    public static final Block f_50001_ = new Block(true);      // BIRCH_LOG
    public static final Block f_50002_ = new Block(true);      // JUNGLE_LOG
    public static final Block f_50003_ = new Block(true);      // ACACIA_LOG
    public static final Block f_50004_ = new Block(true);      // DARK_OAK_LOG
    public static final Block f_50132_ = new Block(true);      // OAK_FENCE
    public static final Block f_50479_ = new Block(true);      // SPRUCE_FENCE
    public static final Block f_50480_ = new Block(true);      // BIRCH_FENCE
    public static final Block f_50481_ = new Block(true);      // JUNGLE_FENCE
    public static final Block f_50482_ = new Block(true);      // ACACIA_FENCE
    public static final Block f_50483_ = new Block(true);      // DARK_OAK_FENCE
}
