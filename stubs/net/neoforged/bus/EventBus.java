// Stand-in for NeoForge's net.neoforged.bus.EventBus: the plain IEventBus implementation.
package net.neoforged.bus;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> consumer) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Adds a static @SubscribeEvent method (used by the mod loader for @EventBusSubscriber classes). */
    public void addStaticListener(Method m) {
        m.setAccessible(true);
        listeners.add(new Listener(m.getParameterTypes()[0], e -> {
            try {
                m.invoke(null, e);
            } catch (ReflectiveOperationException ex) {
                throw ex.getCause() instanceof RuntimeException re ? re : new RuntimeException(ex);
            }
        }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener((Class<T>) TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, e -> consumer.accept((T) e)));
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Listener l : listeners) {
            // Stops once the event is cancelled and calls listeners in registration order;
            // NeoForge sorts them by priority and still calls listeners that accept cancelled
            // events.
            if (event instanceof ICancellableEvent c && c.isCanceled()) break;
            if (l.type().isInstance(event)) l.consumer().accept(event);
        }
        return event;
    }
}
