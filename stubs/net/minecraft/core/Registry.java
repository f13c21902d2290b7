// Stand-in for Minecraft's Registry: entries by id in the order registered, each with one holder.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final Map<Identifier, Holder<T>> entries = new LinkedHashMap<>();

    // What the server's data pack does in the game
    public void register(Identifier id, T value) {
        entries.put(id, new Holder<>(value));
    }

    public Set<Identifier> keySet() {
        return entries.keySet();
    }

    public T getValue(Identifier id) {
        Holder<T> holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    public Holder<T> wrapAsHolder(T value) {
        return entries.values().stream().filter(h -> h.value() == value).findFirst().orElseThrow();
    }

    @Override
    public Stream<Holder<T>> listElements() {
        return entries.values().stream();
    }
}
