// Stand-in for Minecraft's Registry (class_2378): what is registered, under its id.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <T> T method_39197(class_2378<? super T> registry, class_5321<T> key, T entry) {
        // A repeated id overwrites here; Minecraft throws.
        registry.entries.put(key.id(), entry);
        return entry;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }

    public Collection<T> values() {
        return entries.values();
    }
}
