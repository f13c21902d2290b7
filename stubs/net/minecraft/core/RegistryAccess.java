// Stand-in for Minecraft's RegistryAccess: the level's registries by key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        // An unknown key gets a new empty registry, whereas Minecraft throws.
        return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>());
    }
}
