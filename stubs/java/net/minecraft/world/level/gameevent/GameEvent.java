// Stand-in for Minecraft's GameEvent.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    /** ENTITY_PLACE */
    public static final GameEvent f_157810_ = new GameEvent();
}
