// Stand-in for NeoForge's ModConfigSpec (the loader), not the real class: TOML values by section; one missing or out of range takes its default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Only reads the file and never writes it, whereas NeoForge also saves missing or corrected
     * entries back to the file.
     */
    public void load(Path file) {
        Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        values.forEach(value -> value.load(config));
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> path = new ArrayList<>();

        /**
         * Drops the comment, whereas NeoForge's builder attaches it to the next value defined and
         * writes it into the config file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(key(key), defaultValue,
                    read -> read instanceof Number n && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(key(key), defaultValue,
                    read -> read instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(key(key), defaultValue, read -> read instanceof Boolean b ? b : null));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private String key(String key) {
            return String.join(".", path) + "." + key;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Function<Object, T> read;
        private T value;

        ConfigValue(String path, T defaultValue, Function<Object, T> read) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.read = read;
            this.value = defaultValue;
        }

        /**
         * Returns the default before any load, whereas NeoForge's ConfigValue throws while its
         * config is not loaded yet.
         */
        public T get() {
            return value;
        }

        void load(Config config) {
            T read = this.read.apply(config.get(path));
            value = read != null ? read : defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, Integer defaultValue, Function<Object, Integer> read) {
            super(path, defaultValue, read);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, Double defaultValue, Function<Object, Double> read) {
            super(path, defaultValue, read);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Boolean defaultValue, Function<Object, Boolean> read) {
            super(path, defaultValue, read);
        }
    }
}
