// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Listens for the event type that the listener takes. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Registers the @SubscribeEvent methods: the static ones of a class, or an object's own. */
    void register(Object target);

    boolean post(Event event);
}
