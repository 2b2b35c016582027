// Stand-in for NeoForge's ModConfigSpec: typed config values kept in a TOML file read and written with night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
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

    /** Reads the file; a missing key or a value out of range takes its default and the file is rewritten. */
    @Override
    public void load(Path file) {
        CommentedConfig read = null;
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file)) {
                read = new TomlParser().parse(r);
            } catch (IOException | RuntimeException e) {
                read = null; // unreadable: every key takes its default
            }
        }
        boolean corrected = read == null;
        for (ConfigValue<?> v : values) {
            v.value = read == null ? null : v.convert(read.get(v.path));
            if (v.value == null) {
                v.value = v.defaultValue;
                corrected = true;
            }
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
            current.remove(current.size() - 1);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue v = new IntValue(this, path, defaultValue, min, max);
            values.add(v);
            return v;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue v = new DoubleValue(this, path, defaultValue, min, max);
            values.add(v);
            return v;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, build());
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(new LinkedHashMap<>(sectionComments), List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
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

        ConfigValue(Builder builder, String name, T defaultValue, Object min, Object max, Object lowest, Object highest) {
            List<String> p = new ArrayList<>(builder.current);
            p.add(name);
            this.path = List.copyOf(p);
            this.defaultValue = defaultValue;
            String c = builder.takeComment();
            String range = min.equals(lowest) ? "< " + max : max.equals(highest) ? "> " + min : min + " ~ " + max;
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

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(Builder b, String path, int def, int min, int max) {
            super(b, path, def, min, max, Integer.MIN_VALUE, Integer.MAX_VALUE);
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
            super(b, path, def, min, max, -Double.MAX_VALUE, Double.MAX_VALUE);
            this.min = min;
            this.max = max;
        }

        @Override
        Double convert(Object raw) {
            return raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null;
        }
    }
}
