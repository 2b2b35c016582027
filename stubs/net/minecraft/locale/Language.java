// Stand-in for Minecraft's Language: the en_us translations from every assets/<ns>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.Gson;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }

    @SuppressWarnings("unchecked")
    private static Language load() {
        Language language = new Language();
        try {
            for (URL root : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                // Lang files inside jars are skipped, as only file: roots are read; Minecraft's
                // default language loads en_us.json from the classpath, jar or not.
                if (!root.getProtocol().equals("file")) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        language.entries.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the lang files", e);
        }
        return language;
    }
}
