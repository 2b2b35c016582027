// Stand-in for Mixin's class transformer: applies a mixin's static @Inject(at = @At("HEAD")) handlers to stand-in target methods that call run(...).
package org.spongepowered.asm.mixin.transformer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class HeadInjections {
    private record Handler(Method method, boolean cancellable) {
    }

    private static final Map<String, List<Handler>> HANDLERS = new ConcurrentHashMap<>();
    private static final Set<Class<?>> APPLIED = ConcurrentHashMap.newKeySet();

    private HeadInjections() {
    }

    /** Reads the mixin's @Mixin targets and registers its @Inject HEAD handlers. */
    public static void register(Class<?> mixinClass) {
        if (!APPLIED.add(mixinClass)) return;
        List<String> targets = readTargets(mixinClass);
        if (targets.isEmpty()) throw new IllegalArgumentException(mixinClass + " has no @Mixin target");
        for (Method m : mixinClass.getDeclaredMethods()) {
            Inject inject = m.getAnnotation(Inject.class);
            if (inject == null) continue;
            for (At at : inject.at())
                if (!"HEAD".equals(at.value())) throw new UnsupportedOperationException("Only @At(\"HEAD\") is applied: " + m);
            if (!Modifier.isStatic(m.getModifiers()))
                throw new UnsupportedOperationException("Only static injections into static methods are applied: " + m);
            m.setAccessible(true);
            for (String target : targets)
                for (String name : inject.method()) {
                    int paren = name.indexOf('(');
                    String key = target + "#" + (paren < 0 ? name : name.substring(0, paren));
                    HANDLERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(new Handler(m, inject.cancellable()));
                }
        }
    }

    /** @Mixin has class retention, so its targets (value classes, targets names) are read from the class file. */
    private static List<String> readTargets(Class<?> mixinClass) {
        List<String> targets = new ArrayList<>();
        try (InputStream in = mixinClass.getClassLoader().getResourceAsStream(mixinClass.getName().replace('.', '/') + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            for (AnnotationNode a : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations)
                if (a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") && a.values != null)
                    for (int i = 1; i < a.values.size(); i += 2)
                        if (a.values.get(i) instanceof List<?> list)
                            for (Object o : list) targets.add(o instanceof Type t ? t.getClassName() : o.toString().replace('/', '.'));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return targets;
    }

    /**
     * Called at the head of a stand-in target method: runs each handler with (args..., cir). When the
     * answer is cancelled the target returns {@code cir.getReturnValue()}.
     */
    public static <R> CallbackInfoReturnable<R> run(Class<?> target, String method, Object... args) {
        for (Handler h : HANDLERS.getOrDefault(target.getName() + "#" + method, List.of())) {
            if (h.method().getParameterCount() != args.length + 1) continue;
            CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(method, h.cancellable());
            Object[] callArgs = java.util.Arrays.copyOf(args, args.length + 1);
            callArgs[args.length] = cir;
            try {
                h.method().invoke(null, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException re ? re : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (cir.isCancelled()) return cir;
        }
        return new CallbackInfoReturnable<>(method, true);
    }
}
