/*
 * Registers the mod's one client-side key mapping during the mod-bus key registration event, with
 * X as the default key in the misc category. The mapping is kept in a public static field that the
 * game-bus key handler and the menu both read.
 */
package org.fentabex.enchanted_menu_1_21;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = ClientKeybinds.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ClientKeybinds {
    public static final String MODID = "enchanted_menu_1_21";

    /**
     * Null until registerKeys runs, so every reader checks for null before using it.
     */
    public static KeyMapping OPEN_ENCHANT_MENU;

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        OPEN_ENCHANT_MENU = new KeyMapping(
                "key.enchanted_menu_1_21.open_enchant",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_X,
                "key.categories.misc"
        );
        event.register(OPEN_ENCHANT_MENU);
    }
}
