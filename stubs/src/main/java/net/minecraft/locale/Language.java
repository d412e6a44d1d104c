// Stand-in for Minecraft's Language: English text from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import host.Resources;

public final class Language {
    private static Language instance;
    private final Map<String, String> text = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            Resources.forEach("assets", "/lang/en_us.json", (name, in) -> JsonParser
                    .parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                    .forEach(e -> instance.text.put(e.getKey(), e.getValue().getAsString())));
        }
        return instance;
    }

    public boolean has(String key) {
        return text.containsKey(key);
    }

    public String format(String key, Object... args) {
        String pattern = text.getOrDefault(key, key);
        try {
            // String.format accepts every Java conversion; Minecraft's translation formatting
            // accepts only %s, %n$s and %%, so some patterns format here that would fail there.
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
