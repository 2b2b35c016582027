// Stand-in for NeoForge's ModConfigSpec: typed config values kept in a TOML file read and written with night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec implements IConfigSpec {
    private final Map<List<String>, String> sectionComments;
    private final List<ConfigValue<?>> values;
    private Path file;

    private ModConfigSpec(Map<List<String>, String> sectionComments, List<ConfigValue<?>> values) {
        this.sectionComments = sectionComments;
        this.values = values;
    }

    public boolean isLoaded() { return file != null; }

    @Override
    public void load(Path file) {
        CommentedConfig read = null;
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file)) {
                read = new TomlParser().parse(r);
            } catch (IOException | RuntimeException e) {
                read = null; // unreadable: every key falls back to its default and the file is rewritten
            }
        }
        boolean corrected = read == null;
        for (ConfigValue<?> v : values) {
            Object raw = read == null ? null : read.get(v.path);
            Object value = v.convert(raw);
            if (value == null) {
                value = v.defaultValue;
                corrected = true;
            }
            v.value = value;
        }
        this.file = file;
        if (corrected) save();
    }

    /** Writes every section and key with its comment, in definition order. */
    public void save() {
        CommentedConfig out = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        for (ConfigValue<?> v : values) {
            out.set(v.path, v.value);
            out.setComment(v.path, v.comment);
        }
        sectionComments.forEach((path, comment) -> {
            if (comment != null && out.contains(path)) out.setComment(path, comment);
        });
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            new TomlWriter().write(out, file, WritingMode.REPLACE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> current = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            current.add(path);
            sectionComments.put(List.copyOf(current), takeComment());
            return this;
        }

        public Builder pop() {
            if (current.isEmpty()) throw new IllegalStateException("pop without push");
            current.remove(current.size() - 1);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(this, path, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(this, path, defaultValue, min, max));
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, build());
        }

        public ModConfigSpec build() {
            if (!current.isEmpty()) throw new IllegalStateException("Missing pop for " + current);
            ModConfigSpec spec = new ModConfigSpec(new LinkedHashMap<>(sectionComments), List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private String takeComment() {
            String c = comment;
            comment = null;
            return c;
        }
    }

    public abstract static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final String comment;
        ModConfigSpec spec;
        Object value;

        ConfigValue(Builder builder, String name, T defaultValue, String range) {
            List<String> p = new ArrayList<>(builder.current);
            p.add(name);
            this.path = List.copyOf(p);
            this.defaultValue = defaultValue;
            String c = builder.takeComment();
            this.comment = (c == null ? "" : c + "\n") + "Range: " + range;
        }

        /** The stored value in this value's type, or null when it is missing or not allowed. */
        abstract T convert(Object raw);

        public T getDefault() { return defaultValue; }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            if (spec == null || !spec.isLoaded()) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return (T) value;
        }

        /** Sets the value in memory; {@link #save()} writes it to the file. */
        public void set(T v) {
            if (convert(v) == null) throw new IllegalArgumentException("Value " + v + " not allowed for " + path);
            value = v;
        }

        public void save() { spec.save(); }
    }

    private static String range(Object min, Object max, Object lowest, Object highest) {
        if (min.equals(lowest)) return "< " + max;
        if (max.equals(highest)) return "> " + min;
        return min + " ~ " + max;
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(Builder b, String path, int def, int min, int max) {
            super(b, path, def, range(min, max, Integer.MIN_VALUE, Integer.MAX_VALUE));
            this.min = min;
            this.max = max;
        }

        @Override
        Integer convert(Object raw) {
            if (!(raw instanceof Integer || raw instanceof Long)) return null;
            long v = ((Number) raw).longValue();
            return v >= min && v <= max ? (int) v : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(Builder b, String path, double def, double min, double max) {
            super(b, path, def, range(min, max, -Double.MAX_VALUE, Double.MAX_VALUE));
            this.min = min;
            this.max = max;
        }

        @Override
        Double convert(Object raw) {
            if (!(raw instanceof Number n)) return null;
            double v = n.doubleValue();
            return v >= min && v <= max ? v : null;
        }
    }
}
