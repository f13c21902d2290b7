// Stand-in for Minecraft's packet that puts a stack in a creative player's inventory slot on the server.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public record ServerboundSetCreativeModeSlotPacket(int slot, ItemStack stack) implements Packet {
}
