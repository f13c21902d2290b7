/*
 * Runs five menu scenarios once for each of two mod setups: a single ClientKeybinds class, or the
 * 1_21 pair of ClientKeybinds and ClientKeybindsGame. The class names are split on spaces and
 * passed to Main.start, and each test then drives the client with text commands through
 * Main.command. Results are read back from the shared Minecraft instance: the open screen's title
 * and children, the player's last message, the printed form of the held stack, and what the
 * connection recorded as sent. Every test calls Main.start before it plays any command.
 */
package org.fentabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponentType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.InputEvent;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.lwjgl.glfw.GLFW;

// Each job of the menu, in each mod, through its subscribers as the stand-in client loads them
class EnchantedMenuTest {
    /**
     * Minecraft.getInstance returns one static instance, so this field sees every change the
     * commands make to the screen, player and connection.
     */
    private final Minecraft mc = Minecraft.getInstance();

    /**
     * Splits the mod string into class names, then plays the setup commands; the returned bus lets
     * a test post events straight to the subscribers.
     */
    private IEventBus start(String mod, String... lines) throws Exception {
        IEventBus bus = Main.start(mod.split(" "));
        play(lines);
        return bus;
    }

    private void play(String... lines) {
        for (String line : lines) Main.command(line);
    }

    private String title() {
        // Gives "none" when no screen is open, so assertions compare strings instead of checking
        // for null.
        return mc.screen == null ? "none" : mc.screen.getTitle().getString();
    }

    // The enchantment buttons come after the menu's nine fixed widgets
    private List<String> enchantButtons() {
        // Labels are read in the screen's child order, so the expected lists below are in display
        // order.
        return mc.screen.children().stream().skip(9).map(w -> w.getMessage().getString()).toList();
    }

    private List<String> frame(int mouseX, int mouseY) {
        GuiGraphics g = new GuiGraphics();
        // A fresh GuiGraphics for each call means the returned lines hold only this one frame,
        // drawn with the mouse at the given point.
        mc.screen.render(g, mouseX, mouseY, 0);
        return g.frame;
    }

    @ParameterizedTest
    @ValueSource(strings = {"org.fentabex.enchanted_menu.ClientKeybinds",
            "org.fentabex.enchanted_menu_1_21.ClientKeybinds org.fentabex.enchanted_menu_1_21.ClientKeybindsGame"})
    void open(String mod) throws Exception {
        IEventBus bus = start(mod, "key X");
        // A release of Ctrl+X is posted directly and must leave the menu closed.
        bus.post(new InputEvent.Key(GLFW.GLFW_KEY_X, GLFW.GLFW_RELEASE, GLFW.GLFW_MOD_CONTROL));
        assertEquals("none", title());

        play("key ctrl X");
        assertEquals("Enchant Menu", title());
        assertEquals("Ctrl+X opens menu.", mc.player.lastMessage);
        Screen menu = mc.screen;
        // Pressing the keys again while the menu is open must keep the same screen object.
        play("key ctrl X");
        assertSame(menu, mc.screen);

        // Rebinds the first registered mapping to K. After that the old Ctrl+X must do nothing,
        // and the message must name the new key.
        play("click Close", "bind " + mc.keyMappings.get(0).getName() + " K", "key ctrl X");
        assertEquals("none", title());
        play("key ctrl K");
        assertEquals("Enchant Menu", title());
        assertEquals("Ctrl+K opens menu.", mc.player.lastMessage);
    }

    @ParameterizedTest
    @ValueSource(strings = {"org.fentabex.enchanted_menu.ClientKeybinds",
            "org.fentabex.enchanted_menu_1_21.ClientKeybinds org.fentabex.enchanted_menu_1_21.ClientKeybindsGame"})
    void browse(String mod) throws Exception {
        // Twelve names are registered out of order, with ids test:e0 to test:e11.
        String[] names = {"Unbreaking", "Looting", "Fire Protection", "Mending", "Aqua Affinity", "Protection",
                "Knockback", "Efficiency", "Sharpness", "Fortune", "Channeling", "Blast Protection"};
        Main.start(mod.split(" "));
        for (int i = 0; i < names.length; i++) play("enchantment test:e" + i + " " + names[i]);
        // Clicking < on the first page must leave the view on that page.
        play("key ctrl X", "click <");
        List<String> first = List.of("Aqua Affinity", "Blast Protection", "Channeling", "Efficiency",
                "Fire Protection", "Fortune", "Knockback", "Looting", "Mending", "Protection");
        assertEquals(first, enchantButtons());

        // With twelve names at ten per page, the second page holds two; a second > must not move
        // past it.
        play("click >", "click >");
        assertEquals(List.of("Sharpness", "Unbreaking"), enchantButtons());
        // "prot" matches regardless of case and anywhere in the name, not only at its start.
        play("type Search prot");
        assertEquals(List.of("Blast Protection", "Fire Protection", "Protection"), enchantButtons());

        play("type Search ", "click >", "click <", "click <");
        assertEquals(first, enchantButtons());
    }

    @ParameterizedTest
    @ValueSource(strings = {"org.fentabex.enchanted_menu.ClientKeybinds",
            "org.fentabex.enchanted_menu_1_21.ClientKeybinds org.fentabex.enchanted_menu_1_21.ClientKeybindsGame"})
    void edit(String mod) throws Exception {
        // Selected slot 2 holds nothing, so taking from the hand reports an empty main hand.
        start(mod, "enchantment minecraft:sharpness Sharpness", "enchantment minecraft:unbreaking Unbreaking",
                "select 2", "key ctrl X", "click Take from hand");
        assertEquals("Main hand is empty", mc.player.lastMessage);

        // Data besides enchantments, such as a custom name, stays through Clear
        DataComponentType<String> customName = new DataComponentType<>();
        play("give diamond_sword");
        mc.player.getMainHandItem().set(customName, "Edge");
        // A level that is not a number still applies level 1.
        play("click Take from hand", "type Level many", "click Sharpness");
        assertEquals("Applied Sharpness 1", mc.player.lastMessage);
        // A level of 0 is also raised to 1.
        play("type Level 0", "click Sharpness");
        assertEquals("Applied Sharpness 1", mc.player.lastMessage);
        // 300 gives a warning, and Apply below shows it stored as 255.
        play("type Level 300", "click Unbreaking");
        assertEquals("Requested 300 (vanilla caps at 255)", mc.player.lastMessage);
        // The clicks leave the held stack unchanged until Apply.
        assertEquals("1 diamond_sword", mc.player.getMainHandItem().toString());

        play("click Apply");
        String enchanted = "1 diamond_sword [Sharpness 1, Unbreaking 255]";
        assertEquals(enchanted, mc.player.getMainHandItem().toString());
        // The hotbar starts at 36 in the inventory menu's slot numbering, so selected slot 2 is
        // slot 38.
        String packet = "[ServerboundSetCreativeModeSlotPacket[slot=38, stack=" + enchanted + "]]";
        assertEquals(packet, mc.player.connection.sent.toString());

        // In survival, Clear, Apply and enchantment clicks all answer "Creative only".
        play("gamemode survival", "click Clear enchants", "click Apply");
        assertEquals("Creative only", mc.player.lastMessage);
        play("click Sharpness");
        assertEquals("Creative only", mc.player.lastMessage);
        play("gamemode creative", "click Apply");
        // The pending enchantments survived the refused Clear, so Apply restores the same stack.
        assertEquals(enchanted, mc.player.getMainHandItem().toString());

        play("click Clear enchants", "click Apply");
        assertEquals("1 diamond_sword", mc.player.getMainHandItem().toString());
        assertEquals("Edge", mc.player.getMainHandItem().get(customName));
    }

    @ParameterizedTest
    @ValueSource(strings = {"org.fentabex.enchanted_menu.ClientKeybinds",
            "org.fentabex.enchanted_menu_1_21.ClientKeybinds org.fentabex.enchanted_menu_1_21.ClientKeybindsGame"})
    void preview(String mod) throws Exception {
        start(mod, "enchantment minecraft:sharpness Sharpness", "give diamond_sword", "key ctrl X",
                "click Take from hand", "type Level 5", "click Sharpness");
        List<String> over = frame(290, 100);
        // The point 290,100 lies inside the item's square, so the frame draws the item and a
        // tooltip with its name and enchantment lines.
        assertTrue(over.contains("item diamond_sword at 283,90"), over.toString());
        assertTrue(over.contains("tooltip at 290,100: diamond_sword | Sharpness 5"), over.toString());
        // The item's place is the 16x16 square from 283,90
        for (int[] beside : new int[][] {{282, 100}, {299, 100}, {290, 89}, {290, 106}}) {
            // Each point is one pixel past an edge of the square, which covers x 283 to 298 and y
            // 90 to 105.
            assertTrue(frame(beside[0], beside[1]).stream().noneMatch(line -> line.startsWith("tooltip")));
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"org.fentabex.enchanted_menu.ClientKeybinds",
            "org.fentabex.enchanted_menu_1_21.ClientKeybinds org.fentabex.enchanted_menu_1_21.ClientKeybindsGame"})
    void weatherAndTime(String mod) throws Exception {
        start(mod, "give diamond_sword", "key ctrl X", "click Take from hand", "click Weather");
        assertEquals("Weather & Time", title());
        play("click Day", "click Night", "click Clear", "click Rain", "click Thunder");
        // sendCommand adds the leading slash, so the recorded list holds the full commands in
        // click order.
        assertEquals(List.of("/time set day", "/time set night", "/weather clear", "/weather rain", "/weather thunder"),
                mc.player.connection.sent);

        play("click Back");
        assertEquals("Enchant Menu", title());
        // After Back, the menu still previews the item taken earlier.
        assertTrue(frame(0, 0).contains("item diamond_sword at 283,90"));
        play("click Close");
        assertNull(mc.screen);
    }
}
