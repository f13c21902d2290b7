// Stand-in client: loads the mod's subscriber classes on NeoForge's real bus and plays the commands typed on standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Optional;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

public final class Main {
    private static IEventBus bus;

    public static void main(String[] args) throws Exception {
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) command(line.trim());
        }
    }

    // The host's part: one bus with the mod's subscribers, a creative player in an empty level, the key mappings
    public static IEventBus start(String... subscriberClasses) throws ClassNotFoundException {
        // The bus logs through log4j-api: its own simple logger, rather than an error that no backend is there
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        // This one bus carries both RegisterKeyMappingsEvent and InputEvent.Key, which NeoForge
        // posts on two different buses: the mod bus and the game bus.
        bus = BusBuilder.builder().build();
        for (String name : subscriberClasses) bus.register(Class.forName(name));
        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer();
        mc.level = new ClientLevel();
        mc.screen = null;
        mc.keyMappings.clear();
        bus.post(new RegisterKeyMappingsEvent());
        return bus;
    }

    // One typed command, as the player or the server would act
    public static void command(String line) {
        Minecraft mc = Minecraft.getInstance();
        String[] w = line.split(" ");
        switch (w[0]) {
            case "enchantment" -> {
                String[] id = w[1].split(":", 2);
                mc.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).register(
                        Identifier.fromNamespaceAndPath(id[0], id[1]), new Enchantment(Component.literal(rest(w, 2))));
            }
            case "give" -> mc.player.setItemInHand(InteractionHand.MAIN_HAND,
                    new ItemStack(new Item(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1));
            case "select" -> mc.player.getInventory().selected = Integer.parseInt(w[1]);
            case "gamemode" -> mc.player.creative = w[1].equals("creative");
            case "bind" -> {
                for (KeyMapping mapping : mc.keyMappings) {
                    if (mapping.getName().equals(w[1])) mapping.setKey(InputConstants.Type.KEYSYM.getOrCreate(w[2].charAt(0)));
                }
            }
            case "key" -> {
                int key = w[w.length - 1].charAt(0);
                int modifiers = w[1].equals("ctrl") ? GLFW.GLFW_MOD_CONTROL : 0;
                bus.post(new InputEvent.Key(key, InputConstants.PRESS, modifiers));
                bus.post(new InputEvent.Key(key, GLFW.GLFW_RELEASE, modifiers));
            }
            case "type" -> {
                if (widget(w[1]).orElse(null) instanceof EditBox box) box.setValue(rest(w, 2));
                else System.out.println("no " + w[1] + " on this screen");
            }
            case "click" -> {
                if (widget(rest(w, 1)).orElse(null) instanceof Button button) button.onPress();
                else System.out.println("no " + rest(w, 1) + " on this screen");
            }
            case "render" -> {
                System.out.println("screen: " + (mc.screen == null ? "none" : mc.screen.getTitle().getString()));
                if (mc.screen == null) return;
                GuiGraphics g = new GuiGraphics();
                mc.screen.render(g, Integer.parseInt(w[1]), Integer.parseInt(w[2]), 0);
                g.frame.forEach(System.out::println);
            }
            case "hand" -> System.out.println(mc.player.getMainHandItem());
            default -> System.out.println("unknown: " + line);
        }
    }

    private static String rest(String[] words, int from) {
        return String.join(" ", Arrays.copyOfRange(words, from, words.length));
    }

    private static Optional<AbstractWidget> widget(String label) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null) return Optional.empty();
        return mc.screen.children().stream().filter(wg -> wg.getMessage().getString().equals(label)).findFirst();
    }
}
