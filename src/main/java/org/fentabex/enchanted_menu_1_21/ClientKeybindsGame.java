/*
 * Opens the enchant menu on a raw key event from the game bus. It does so only when a player
 * exists, Ctrl is held, no screen is open and the key code equals the code currently bound to the
 * registered mapping. Because codes are compared, a rebound key is followed.
 */
package org.fentabex.enchanted_menu_1_21;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = ClientKeybinds.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
final class ClientKeybindsGame {
    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        // Only the first press counts, so repeat and release events for the same key cannot open
        // the screen again.
        if (event.getAction() != GLFW.GLFW_PRESS) return;

        // Ctrl held
        if ((event.getModifiers() & GLFW.GLFW_MOD_CONTROL) == 0) return;

        if (ClientKeybinds.OPEN_ENCHANT_MENU == null) return;

        // Don't open over another screen, the menu included
        if (mc.screen != null) return;

        // The bound code is read on every event rather than cached, so changes made in the
        // controls settings apply at once.
        int bound = ClientKeybinds.OPEN_ENCHANT_MENU.getKey().getValue();
        if (event.getKey() == bound) {
            mc.setScreen(new Enchanted_menu_1_21());
        }
    }
}
