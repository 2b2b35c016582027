// Stand-in for NeoForge's ModConfigSpec: typed config values kept in a TOML file read and written with night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.neoforged.fml.config.IConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec implements IConfigSpec {
    /** Holds the values and comments defined. */
    private final Builder builder;

    private ModConfigSpec(Builder builder) {
        this.builder = builder;
    }

    /** Reads the file; a missing key or a value out of range takes its default and the file is rewritten. */
    @Override
    public void load(Path file) {
        CommentedConfig read = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        boolean corrected = false;
        for (ConfigValue<?> v : builder.values) {
            if (!v.load(read.get(v.path))) corrected = true;
        }
        if (corrected) save(file);
    }

    private void save(Path file) {
        CommentedConfig out = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        builder.values.forEach(v -> out.set(v.path, v.value));
        builder.comments.forEach(out::setComment);
        file.toAbsolutePath().getParent().toFile().mkdirs();
        new TomlWriter().write(out, file, WritingMode.REPLACE);
    }

    public static class Builder {
        private final List<String> current = new ArrayList<>();
        /** Comments of sections and keys, by path. */
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /**
         * A dotted name stays one path element here, while NeoForge splits it at each dot into
         * nested sections; the same holds for value names joined in path.
         */
        public Builder push(String path) {
            current.add(path);
            if (comment != null) comments.put(List.copyOf(current), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            current.remove(current.size() - 1);
            return this;
        }

        /**
         * Nothing here rejects a min greater than max, whereas NeoForge throws
         * IllegalArgumentException; with such bounds load keeps the default for every stored
         * number and rewrites the file on each load.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(path(path), defaultValue, min, max), max == Integer.MAX_VALUE ? "> " + min : min + " ~ " + max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return define(new DoubleValue(path(path), defaultValue, min, max), min + " ~ " + max);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), new ModConfigSpec(this));
        }

        private List<String> path(String name) {
            return Stream.concat(current.stream(), Stream.of(name)).toList();
        }

        /** Adds the value with its comment and a "Range:" line as NeoForge writes it. */
        private <V extends ConfigValue<?>> V define(V value, String range) {
            comments.put(value.path, (comment == null ? "" : comment + "\n") + "Range: " + range);
            comment = null;
            values.add(value);
            return value;
        }
    }

    public abstract static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        private final double min;
        private final double max;
        T value;

        ConfigValue(List<String> path, T defaultValue, double min, double max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        /** The stored number in this value's type, or null when it has the wrong type. */
        abstract T convert(Number n);

        /** Takes the stored value, or the default when it is missing or out of range. */
        boolean load(Object raw) {
            T v = raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? convert(n) : null;
            value = v == null ? defaultValue : v;
            return v != null;
        }

        @Override
        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, int min, int max) {
            super(path, def, min, max);
        }

        @Override
        Integer convert(Number n) {
            return n instanceof Integer || n instanceof Long ? n.intValue() : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, double min, double max) {
            super(path, def, min, max);
        }

        @Override
        Double convert(Number n) {
            return n.doubleValue();
        }
    }
}
