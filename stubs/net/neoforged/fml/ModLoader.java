// Stand-in for NeoForge's FML loader: reads the mods.toml, applies the mixin config, constructs the mod, wires subscribers, fires registration events, loads configs.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.spongepowered.asm.mixin.transformer.HeadInjections;

public final class ModLoader {
    private static ModContainer container;
    private static final List<Path> CONFIG_FILES = new ArrayList<>();

    /** Loads the mod once (later calls only reload the configs from runDir). */
    public static void load(Path runDir) {
        if (container == null) {
            try {
                construct();
            } catch (Exception e) {
                throw new IllegalStateException("Mod loading failed", e);
            }
        }
        CONFIG_FILES.clear();
        for (ModConfig config : container.getConfigs()) {
            // Server configs are read from runDir/serverconfig and loaded along with the rest;
            // NeoForge loads them per world, from that world's serverconfig folder, when a server
            // starts.
            Path file = runDir.resolve(config.getType() == ModConfig.Type.SERVER ? "serverconfig" : "config").resolve(config.getFileName());
            config.getSpec().load(file);
            CONFIG_FILES.add(file);
        }
    }

    private static void construct() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL tomlUrl = loader.getResource("META-INF/neoforge.mods.toml");
        Config toml = new TomlParser().parse(tomlUrl);
        // Only the first mods entry is used; FML loads every mod listed in the file.
        String modId = toml.<List<Config>>get("mods").get(0).get("modId");
        for (Config mixin : toml.<List<Config>>getOrElse("mixins", List.of())) {
            try (InputStreamReader in = new InputStreamReader(loader.getResourceAsStream(mixin.get("config")), StandardCharsets.UTF_8)) {
                Map<String, Object> json = new Gson().fromJson(in, Map.class);
                for (String list : new String[] {"mixins", "client", "server"})
                    for (Object name : (List<?>) json.getOrDefault(list, List.of()))
                        HeadInjections.register(Class.forName(json.get("package") + "." + name, false, loader));
            }
        }

        // every class under the classpath root that holds the mods.toml (loaded, not initialized)
        Path root = Path.of(tomlUrl.toURI()).getParent().getParent();
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                Class<?> cls = Class.forName(name, false, loader);
                Mod mod = cls.getAnnotation(Mod.class);
                EventBusSubscriber subscriber = cls.getAnnotation(EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) modClass = cls;
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) subscribers.add(cls);
            }
        }

        // construct the mod: each constructor parameter is the mod bus or the container
        EventBus bus = new EventBus();
        ModContainer mc = new ModContainer(modId);
        Constructor<?> ctor = modClass.getConstructors()[0];
        // Every parameter other than IEventBus gets the ModContainer; FML would pass the current
        // Dist for a Dist parameter.
        ctor.newInstance(Arrays.stream(ctor.getParameterTypes())
                .map(type -> type == IEventBus.class ? bus : mc).toArray());

        // static @SubscribeEvent methods: IModBusEvent events on the mod bus, the rest on NeoForge.EVENT_BUS (client ones too)
        for (Class<?> cls : subscribers)
            for (Method m : cls.getDeclaredMethods())
                if (m.isAnnotationPresent(SubscribeEvent.class))
                    (IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]) ? bus : (EventBus) NeoForge.EVENT_BUS).addStaticListener(m);

        // Only these five registries get a RegisterEvent; NeoForge posts one for every registry.
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB))
            bus.post(new RegisterEvent(key, BuiltInRegistries.byKey(key)));
        bus.post(new RegisterCapabilitiesEvent());
        bus.post(new RegisterPayloadHandlersEvent());
        bus.post(new RegisterMenuScreensEvent());
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        bus.post(new RegisterGuiLayersEvent(Minecraft.getInstance().gui.getLayers()));
        container = mc;
    }

    /** The config files loaded, in registration order. */
    public static List<Path> configFiles() { return CONFIG_FILES; }
}
