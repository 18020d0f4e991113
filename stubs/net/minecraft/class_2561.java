// Stand-in for Minecraft's Text (class_2561): a translatable message, rendered as the game's client
// renders it, from the en_us.json of each mod on the classpath; the key itself when none has it.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonParser;
import net.fabricmc.loader.ModLoader;

public final class class_2561 {
    private static Map<String, String> language;

    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public String getString() {
        String template = language().get(key);
        // Arguments go through their toString, so a class_2561 argument prints as an object
        // reference rather than its rendered string as in Minecraft.
        return template == null ? key : String.format(Locale.ROOT, template, args);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            ModLoader.mods().forEach(mod -> {
                String path = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
                try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream(path)) {
                    if (in != null) {
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                                .entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(path + " could not be read", e);
                }
            });
        }
        return language;
    }
}
