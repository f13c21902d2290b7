// Stand-in for Minecraft's ResourceKey: the id of a registry or entry, typed by what it names.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
