// Stand-in for Minecraft's Component (the host), not the real class: a literal text (no key) or a lang key with its arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public record Component(String key, Object... args) {
    public static final Map<String, String> LANG = new HashMap<>();

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component literal(String text) {
        return new Component(null, text);
    }

    public String getString() {
        if (key == null) {
            return (String) args[0];
        }
        return String.format(LANG.getOrDefault(key, key), Arrays.stream(args).map(arg -> arg instanceof Component text ? text.getString() : arg).toArray());
    }
}
