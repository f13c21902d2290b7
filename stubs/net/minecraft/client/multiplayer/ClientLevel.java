// Stand-in for Minecraft's client level: what the client knows of the world, here its registries.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

public class ClientLevel {
    private final RegistryAccess registries = new RegistryAccess();

    public RegistryAccess registryAccess() {
        return registries;
    }
}
