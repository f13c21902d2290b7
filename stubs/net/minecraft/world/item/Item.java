// Stand-in for Minecraft's Item: a named item.
package net.minecraft.world.item;

public record Item(String name) {
}
