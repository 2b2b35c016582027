// Stand-in for NeoForge's FML loader: reads the mods.toml, applies the mixin config, constructs the mod, wires subscribers, fires registration events, loads configs.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.*;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.*;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.transformer.HeadInjections;

public final class ModLoader {
    private static EventBus modBus;
    private static ModContainer container;
    private static final List<Path> CONFIG_FILES = new ArrayList<>();

    private ModLoader() {
    }

    /** Loads the mod once (later calls only reload the configs from runDir) and returns its mod bus. */
    public static synchronized IEventBus load(Path runDir) {
        try {
            if (modBus == null) construct();
            CONFIG_FILES.clear();
            for (ModConfig config : container.getConfigs()) {
                Path file = runDir.resolve(config.getType() == ModConfig.Type.SERVER ? "serverconfig" : "config").resolve(config.getFileName());
                config.getSpec().load(file);
                CONFIG_FILES.add(file);
            }
            return modBus;
        } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void construct() throws ReflectiveOperationException, java.io.IOException, java.net.URISyntaxException {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL tomlUrl = loader.getResource("META-INF/neoforge.mods.toml");
        if (tomlUrl == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
        Config toml = new TomlParser().parse(tomlUrl);
        String modId = toml.<List<Config>>get("mods").get(0).get("modId");
        for (Config mixin : toml.<List<Config>>getOrElse("mixins", List.of())) {
            String resource = mixin.get("config");
            try (InputStream in = loader.getResourceAsStream(resource)) {
                if (in == null) throw new IllegalStateException("Mixin config " + resource + " not found");
                JsonObject json = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (String list : new String[] {"mixins", "client", "server"})
                    if (json.has(list))
                        for (JsonElement name : json.getAsJsonArray(list))
                            HeadInjections.register(Class.forName(json.get("package").getAsString() + "." + name.getAsString(), false, loader));
            }
        }

        // scan the classpath root (directory or jar) that holds the mods.toml, reading annotations without loading classes
        URI uri = tomlUrl.toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
                // already open
            }
        }
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Path.of(uri).getParent().getParent())) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    int k = a.values == null ? -1 : a.values.indexOf(a.desc.endsWith("/Mod;") ? "value" : "modid");
                    String id = k < 0 ? "" : String.valueOf(a.values.get(k + 1));
                    if (a.desc.equals("Lnet/neoforged/fml/common/Mod;") && modId.equals(id))
                        modClass = Class.forName(node.name.replace('/', '.'), false, loader);
                    else if (a.desc.equals("Lnet/neoforged/fml/common/EventBusSubscriber;") && (id.isEmpty() || id.equals(modId)))
                        subscribers.add(Class.forName(node.name.replace('/', '.'), false, loader));
                }
            }
        }
        if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");

        // construct the mod: each constructor parameter is the mod bus, the container or the dist
        EventBus bus = new EventBus();
        ModContainer mc = new ModContainer(modId);
        Constructor<?> ctor = modClass.getConstructors()[0];
        Class<?>[] types = ctor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++)
            args[i] = types[i] == IEventBus.class ? bus : types[i] == ModContainer.class ? mc : types[i] == Dist.class ? FMLEnvironment.dist : null;
        ctor.newInstance(args);

        // static @SubscribeEvent methods: IModBusEvent events on the mod bus, the rest on NeoForge.EVENT_BUS (client ones too)
        for (Class<?> cls : subscribers)
            for (Method m : cls.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
                if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalStateException("@EventBusSubscriber listener must be static and take one Event: " + m);
                Class<?> type = m.getParameterTypes()[0];
                (IModBusEvent.class.isAssignableFrom(type) ? bus : (EventBus) NeoForge.EVENT_BUS).addMethodListener(type, m, null);
            }
        modBus = bus;
        container = mc;

        bus.post(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK));
        bus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        bus.post(new RegisterEvent(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE));
        bus.post(new RegisterEvent(Registries.MENU, BuiltInRegistries.MENU));
        bus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        bus.post(new RegisterCapabilitiesEvent());
        bus.post(new RegisterPayloadHandlersEvent());
        bus.post(new RegisterMenuScreensEvent());
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        bus.post(new RegisterGuiLayersEvent(Minecraft.getInstance().gui.getLayers()));
        LoggerFactory.getLogger("ModLoader").info("Loaded mod {}: {} event subscriber classes", modId, subscribers.size());
    }

    /** The config files loaded, in registration order. */
    public static List<Path> configFiles() { return List.copyOf(CONFIG_FILES); }

    public static IEventBus modBus() { return modBus; }

    public static ModContainer container() { return container; }
}
