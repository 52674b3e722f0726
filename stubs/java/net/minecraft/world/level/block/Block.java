// Stand-in for Minecraft's Block: a block kind that is solid or not, with one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;
    private final boolean solid;

    public Block(boolean solid) {
        this.solid = solid;
        this.defaultState = new BlockState(this);
    }

    public boolean isSolid() {
        return solid;
    }

    public BlockState m_49966_() {
        return defaultState;
    }
}
