/*
 * Registers a client-only key mapping and opens the enchant screen when Ctrl plus that mapping's
 * current key is pressed in game. registerKeys fills the shared OPEN_ENCHANT_MENU field during key
 * registration, and onKey reads it on every key event, so until registration has run the handler
 * ignores input.
 */
package org.fentabex.enchanted_menu;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "enchanted_menu", value = Dist.CLIENT)
public final class ClientKeybinds {
    public static KeyMapping OPEN_ENCHANT_MENU;

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // Default key X (LWJGL key code 88), misc category
        OPEN_ENCHANT_MENU = new KeyMapping(
                "key.enchanted_menu.open_enchant",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_X,
                KeyMapping.Category.MISC
        );

        event.register(OPEN_ENCHANT_MENU);
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        Minecraft mc = Minecraft.getInstance();
        // No player means no world is loaded, for example on the title screen.
        if (mc.player == null) return;

        // Only react to key press, not release
        if (event.getAction() != InputConstants.PRESS) return;

        // Require CTRL held
        if ((event.getModifiers() & GLFW.GLFW_MOD_CONTROL) == 0) return;

        // Don't stack screens
        if (mc.screen != null) return;

        if (OPEN_ENCHANT_MENU == null) return;

        // Reads the key the mapping is bound to now, so rebinding it in the controls menu changes
        // which raw key code matches.
        int bound = OPEN_ENCHANT_MENU.getKey().getValue();

        if (event.getKey() == bound) {
            mc.setScreen(new EnchantScreen());
        }
    }
}
