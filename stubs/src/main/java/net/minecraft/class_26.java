// Stand-in for Minecraft 1.21.11's PersistentStateManager (the game cannot be had here), written from the
// mod's calls.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One state per id per run, read from &lt;id&gt;.dat in the world's data folder when that file
 * exists; on save every dirty state is encoded with its codec and written back, the encoded plain
 * data kept with Java serialization.
 */
public final class class_26 {
    private final Path directory;
    private final Map<String, Loaded<?>> states = new LinkedHashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        return (T) states.computeIfAbsent(type.id(), id -> new Loaded<>(type, load(type))).state();
    }

    private <T extends class_18> T load(class_10741<T> type) {
        Path file = directory.resolve(type.id() + ".dat");
        if (!Files.exists(file)) return type.constructor().get();
        // Saved files hold Java-serialized objects here, not the compressed NBT Minecraft writes,
        // so neither reads the other's files.
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return type.codec().decode(in.readObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Unreadable saved data in " + file, e);
        }
    }

    public void save() {
        for (Loaded<?> loaded : states.values()) {
            if (!loaded.state().dirty) continue;
            try {
                Files.createDirectories(directory);
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(directory.resolve(loaded.type().id() + ".dat")))) {
                    out.writeObject(loaded.encode());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            loaded.state().dirty = false;
        }
    }

    private record Loaded<T extends class_18>(class_10741<T> type, T state) {
        Object encode() {
            return type.codec().encode(state);
        }
    }
}
