// Stand-in for Minecraft's client player: its hand, game mode, messages and server connection.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    public final ClientPacketListener connection = new ClientPacketListener();
    public boolean creative = true;
    public String lastMessage;
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.items[inventory.selected];
    }

    /**
     * The hand is ignored, so OFF_HAND also fills the selected slot, unlike Minecraft, which keeps
     * the offhand separate.
     */
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.items[inventory.selected] = stack;
    }

    public boolean isCreative() {
        return creative;
    }

    public void displayClientMessage(Component message, boolean overlay) {
        lastMessage = message.getString();
        System.out.println((overlay ? "[action bar] " : "[chat] ") + lastMessage);
    }
}
