/*
 * Listens for Forge's command registration event and hands its dispatcher to the horse and snake
 * command classes, so both register together.
 */
package com.talvatro.commands;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MoCCommands {
    
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        MoCHorseCommand.register(event.getDispatcher());
        MoCSnakeCommand.register(event.getDispatcher());
    }
}
