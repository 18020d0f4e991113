// Stand-in for Fabric Loader, which no reachable registry serves: it reads each fabric.mod.json on
// the classpath and, once per process, creates each main entrypoint by reflection and calls
// onInitialize().
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ModInitializer;

public final class ModLoader {
    private static boolean initialized;

    private ModLoader() {
    }

    public static synchronized void initializeMods() {
        if (initialized) {
            return;
        }
        initialized = true;
        try {
            for (JsonObject mod : mods()) {
                // A fabric.mod.json without entrypoints.main fails here, and each entry must be a
                // plain class name. Fabric Loader treats entrypoints as optional and also accepts
                // object entries naming an adapter.
                for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                    Class<?> type = Class.forName(entrypoint.getAsString());
                    ((ModInitializer) type.getDeclaredConstructor().newInstance()).onInitialize();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A mod's main entrypoint could not be created", e);
        }
    }

    /**
     * The fabric.mod.json of every mod on the classpath.
     */
    public static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("fabric.mod.json could not be read", e);
        }
        return mods;
    }
}
