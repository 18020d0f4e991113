// Stand-in for Minecraft's PersistentStateManager (class_26): a level's saved data, kept in one JSON
// file per type in the level's data folder.
package net.minecraft;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public final class class_26 {
    private final Path folder;
    private final Map<class_10741<?>, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path folder) {
        this.folder = folder;
    }

    /**
     * The state already loaded, else the one saved in the data folder, else a new one.
     */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        return (T) loaded.computeIfAbsent(type, key -> {
            Path file = file(type);
            if (!Files.exists(file)) {
                return type.constructor().get();
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                return type.codec().decode(JsonParser.parseReader(reader));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /**
     * Writes every state marked dirty.
     */
    public void save() {
        loaded.forEach((type, state) -> {
            if (state.dirty) {
                write(type, state);
                state.dirty = false;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends class_18> void write(class_10741<T> type, class_18 state) {
        try {
            Files.createDirectories(file(type).getParent());
            Files.writeString(file(type), type.codec().encode((T) state).toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path file(class_10741<?> type) {
        return folder.resolve(type.id().replace(':', '/') + ".json");
    }
}
