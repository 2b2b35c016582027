// Stand-in for NeoForge's net.neoforged.bus.EventBus: the plain IEventBus implementation.
package net.neoforged.bus;

import java.lang.invoke.MethodType;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.neoforged.bus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> consumer) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Listener " + m + " must take exactly one Event");
            addMethodListener(m.getParameterTypes()[0], m, isClass ? null : target);
        }
    }

    /** Adds one reflective listener (used by register and by the mod loader for @EventBusSubscriber). */
    public void addMethodListener(Class<?> type, Method m, Object instance) {
        m.setAccessible(true);
        listeners.add(new Listener(type, e -> {
            try {
                m.invoke(instance, e);
            } catch (ReflectiveOperationException ex) {
                throw ex.getCause() instanceof RuntimeException re ? re : new RuntimeException(ex.getCause() != null ? ex.getCause() : ex);
            }
        }));
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(resolveEventType(consumer), consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, e -> consumer.accept((T) e)));
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Listener l : listeners) {
            if (event instanceof ICancellableEvent c && c.isCanceled()) break;
            if (l.type().isInstance(event)) l.consumer().accept(event);
        }
        return event;
    }

    @SuppressWarnings("unchecked")
    static <T extends Event> Class<T> resolveEventType(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type)) type = fromSerializedLambda(consumer);
        if (type == null || !Event.class.isAssignableFrom(type))
            throw new IllegalArgumentException("Cannot resolve the event type of listener " + consumer
                    + "; use addListener(Class, Consumer)");
        return (Class<T>) type;
    }

    /** Reads the lambda's implementation method; its last parameter is the event. */
    private static Class<?> fromSerializedLambda(Object lambda) {
        try {
            Method writeReplace = lambda.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            SerializedLambda sl = (SerializedLambda) writeReplace.invoke(lambda);
            ClassLoader loader = lambda.getClass().getClassLoader();
            MethodType mt = MethodType.fromMethodDescriptorString(sl.getImplMethodSignature(), loader);
            return mt.parameterCount() == 0 ? null : mt.parameterType(mt.parameterCount() - 1);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
