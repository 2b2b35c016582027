// Stand-in for Mixin's class transformer: applies a mixin's static @Inject(at = @At("HEAD")) handlers to stand-in target methods that call run(...).
package org.spongepowered.asm.mixin.transformer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class HeadInjections {
    private record Handler(Method method, boolean cancellable) {
    }

    /** Handlers by "target class#method name". */
    private static final Map<String, List<Handler>> HANDLERS = new HashMap<>();

    /** Reads the mixin's @Mixin targets and registers its @Inject handlers (all taken as static, at HEAD). */
    public static void register(Class<?> mixinClass) throws IOException {
        List<String> targets = new ArrayList<>();
        // @Mixin has class retention, so its targets (value classes, targets names) are read from the class file
        try (InputStream in = mixinClass.getClassLoader().getResourceAsStream(mixinClass.getName().replace('.', '/') + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            for (AnnotationNode a : node.invisibleAnnotations)
                if (a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;"))
                    for (int i = 1; i < a.values.size(); i += 2)
                        if (a.values.get(i) instanceof List<?> list)
                            for (Object o : list) targets.add(o instanceof Type t ? t.getClassName() : o.toString().replace('/', '.'));
        }
        for (Method m : mixinClass.getDeclaredMethods()) {
            Inject inject = m.getAnnotation(Inject.class);
            if (inject == null) continue;
            m.setAccessible(true);
            for (String target : targets)
                for (String name : inject.method())
                    HANDLERS.computeIfAbsent(target + "#" + name.split("\\(")[0], k -> new ArrayList<>()).add(new Handler(m, inject.cancellable()));
        }
    }

    /** Called at the head of a target method: runs each handler with (args..., cir); a cancelled cir's value is returned. */
    public static <R> CallbackInfoReturnable<R> run(Class<?> target, String method, Object... args) {
        for (Handler h : HANDLERS.getOrDefault(target.getName() + "#" + method, List.of())) {
            CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(method, h.cancellable());
            Object[] callArgs = Arrays.copyOf(args, args.length + 1);
            callArgs[args.length] = cir;
            try {
                h.method().invoke(null, callArgs);
            } catch (ReflectiveOperationException e) {
                throw e.getCause() instanceof RuntimeException re ? re : new RuntimeException(e);
            }
            if (cir.isCancelled()) return cir;
        }
        return new CallbackInfoReturnable<>(method, true);
    }
}
