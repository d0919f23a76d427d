// Stand-in for Minecraft 1.21.11's DefaultedRegistry (the game cannot be had here), written from the mod's
// calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Entries by id and ids by entry; an unknown id gives the default entry, an unknown entry its id. */
public final class class_7922<T> {
    private final class_2960 defaultId;
    private final Map<class_2960, T> entries = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public class_7922(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    public void register(class_2960 id, T entry) {
        entries.put(id, entry);
        ids.put(entry, id);
    }

    public T method_63535(class_2960 id) {
        T entry = entries.get(id);
        return entry != null ? entry : entries.get(defaultId);
    }

    public class_2960 method_10221(T entry) {
        return ids.getOrDefault(entry, defaultId);
    }
}
