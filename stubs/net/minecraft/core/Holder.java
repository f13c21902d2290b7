// Stand-in for Minecraft's Holder: the one handle on a registry entry.
package net.minecraft.core;

public final class Holder<T> {
    private final T value;

    public Holder(T value) {
        this.value = value;
    }

    public T value() {
        return value;
    }
}
