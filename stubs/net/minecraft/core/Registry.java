// Stand-in for the game.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new HashMap<>();

    public void register(Identifier id, T value) {
        // A repeated id replaces the old value; the game throws.
        byId.put(id, value);
        ids.put(value, id);
    }

    public Stream<T> stream() {
        return byId.values().stream();
    }

    public Identifier getKey(T value) {
        return ids.get(value);
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    // Defaulted like the game's block registry: an unknown id gives the first entry (air).
    public T getValue(Identifier id) {
        return byId.getOrDefault(id, stream().findFirst().orElse(null));
    }
}
