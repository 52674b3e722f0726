// Stand-in for Minecraft's CropBlock: a crop, not solid.
package net.minecraft.world.level.block;

public class CropBlock extends Block {
    public CropBlock() {
        super(false);
    }
}
