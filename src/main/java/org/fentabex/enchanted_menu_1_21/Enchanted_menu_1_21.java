/*
 * A non-pausing screen copies the main-hand item into a private working stack, adds enchantments
 * to it from a searchable, paged list of the level's registered enchantments, and writes it back
 * to the hand. The write happens locally and through a creative slot packet. init builds the fixed
 * widgets, then loads, filters and lays out the enchantment buttons, and the search box and page
 * arrows repeat the filter and layout steps. Edits touch only slotStack until Apply is pressed. A
 * nested screen sends time and weather commands and returns to the menu that opened it.
 */
package org.fentabex.enchanted_menu_1_21;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class Enchanted_menu_1_21 extends Screen {
    /**
     * Requested levels above this are clamped before enchanting and reported on the action bar, so
     * a request for 300 is applied as 255.
     */
    private static final int VANILLA_CAP = 255;

    /**
     * Working copy shown as the preview; enchanting and clearing change only this stack, and
     * nothing reaches the hand until putToHand.
     */
    private ItemStack slotStack = ItemStack.EMPTY;

    private EditBox levelBox;
    private EditBox searchBox;

    /**
     * Registry enchantments sorted by display name. filtered is either this same list, when the
     * query is empty, or a new sublist, so all must be loaded before filtering.
     */
    private final List<Holder<Enchantment>> all = new ArrayList<>();
    private List<Holder<Enchantment>> filtered = new ArrayList<>();
    /**
     * Zero-based page into filtered, reset to 0 whenever the search text changes.
     */
    private int page = 0;
    private static final int PER_PAGE = 10;

    private int guiLeft, guiTop;
    private static final int GUI_W = 300;
    private static final int GUI_H = 210;

    /**
     * Kept apart from the fixed widgets so a rebuild can remove just these buttons.
     */
    private final List<Button> enchantButtons = new ArrayList<>();

    private int itemX, itemY;

    public Enchanted_menu_1_21() {
        super(Component.literal("Enchant Menu"));
    }

    @Override
    protected void init() {
        // Centers the 300x210 panel, so on an 854-wide screen guiLeft is (854-300)/2 = 277; every
        // widget position is an offset from these.
        guiLeft = (this.width - GUI_W) / 2;
        guiTop = (this.height - GUI_H) / 2;

        itemX = guiLeft + 220;
        itemY = guiTop + 75;

        levelBox = new EditBox(this.font, guiLeft + 20, guiTop + 25, 60, 18, Component.literal("Level"));
        levelBox.setValue("1");
        this.addRenderableWidget(levelBox);

        searchBox = new EditBox(this.font, guiLeft + 90, guiTop + 25, 190, 18, Component.literal("Search"));
        searchBox.setValue("");
        // Each edit restarts at page 0, because the old page may lie beyond the end of the new,
        // shorter result list.
        searchBox.setResponder(s -> {
            page = 0;
            applyFilter();
            rebuildEnchantButtons();
        });
        this.addRenderableWidget(searchBox);

        this.addRenderableWidget(
                Button.builder(Component.literal("Take from hand"), b -> takeFromHand())
                        .bounds(guiLeft + 20, guiTop + 50, 140, 18)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(Component.literal("Apply"), b -> putToHand())
                        .bounds(guiLeft + 170, guiTop + 50, 110, 18)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(Component.literal("Clear enchants"), b -> clearEnchantments())
                        .bounds(guiLeft + 20, guiTop + 75, 85, 18)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(Component.literal("Weather"), b -> Minecraft.getInstance().setScreen(new WeatherScreen(this)))
                        .bounds(guiLeft + 110, guiTop + 75, 50, 18)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(Component.literal("<"), b -> {
                    if (page > 0) page--;
                    rebuildEnchantButtons();
                }).bounds(guiLeft + 170, guiTop + 75, 20, 18).build()
        );

        this.addRenderableWidget(
                Button.builder(Component.literal(">"), b -> {
                    // Last valid page index: 23 results give (23-1)/10 = 2, so pages 0 to 2 exist.
                    int maxPage = Math.max(0, (filtered.size() - 1) / PER_PAGE);
                    if (page < maxPage) page++;
                    rebuildEnchantButtons();
                }).bounds(guiLeft + 195, guiTop + 75, 20, 18).build()
        );

        // Starts 58 pixels left of the panel's right edge and is 38 wide, so it ends 20 pixels
        // inside that edge.
        this.addRenderableWidget(
                Button.builder(Component.literal("Close"), b -> this.onClose())
                        .bounds(guiLeft + GUI_W - 8 - 50, guiTop + 75, 38, 18)
                        .build()
        );

        // Order matters, because applyFilter reads all and the rebuild reads filtered and page.
        // init runs each time this screen is shown, including on return from the weather screen,
        // so the list and level box are rebuilt while slotStack is kept.
        loadEnchantments();
        applyFilter();
        rebuildEnchantButtons();

        actionBar("Ctrl+" + openKeyName() + " opens menu.");
    }

    private static String openKeyName() {
        // Falls back to the default key's label when the mapping has not been registered.
        if (ClientKeybinds.OPEN_ENCHANT_MENU == null) return "X";
        return ClientKeybinds.OPEN_ENCHANT_MENU.getTranslatedKeyMessage().getString();
    }

    private void actionBar(String msg) {
        Minecraft mc = Minecraft.getInstance();
        // The true flag puts the text above the hotbar instead of in chat.
        if (mc.player != null) mc.player.displayClientMessage(Component.literal(msg), true);
    }

    private boolean creativeOrWarn() {
        Minecraft mc = Minecraft.getInstance();
        // Without a player this returns false silently; a player who is not in creative gets a
        // warning instead.
        if (mc.player == null) return false;
        if (mc.player.isCreative()) return true;

        actionBar("Creative only");
        return false;
    }

    private void loadEnchantments() {
        all.clear();
        Minecraft mc = Minecraft.getInstance();
        // With no level loaded, the list stays empty and no enchantment buttons appear.
        if (mc.level == null) return;

        HolderLookup.RegistryLookup<Enchantment> lookup =
                mc.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

        lookup.listElements().forEach(all::add);
        // Sorts by the localized name, the same text used for search matching and button labels.
        all.sort(Comparator.comparing(h -> h.value().description().getString()));
        filtered = all;
    }

    private void applyFilter() {
        // Case-insensitive substring match on the trimmed query, with Locale.ROOT making
        // lowercasing independent of the system locale, so "  SHARP " matches "Sharpness".
        String q = searchBox.getValue().trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            filtered = all;
            return;
        }

        List<Holder<Enchantment>> out = new ArrayList<>();
        for (Holder<Enchantment> h : all) {
            String name = h.value().description().getString().toLowerCase(Locale.ROOT);
            if (name.contains(q)) out.add(h);
        }
        filtered = out;
    }

    private int getLevel() {
        int lvl;
        try {
            // Empty text, non-numbers and values outside int range all become 1, and values below
            // 1 are raised to 1. Large values pass through here and are clamped in applyEnchant.
            lvl = Integer.parseInt(levelBox.getValue().trim());
        } catch (NumberFormatException e) {
            lvl = 1;
        }
        if (lvl < 1) lvl = 1;
        return lvl;
    }

    private void takeFromHand() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        ItemStack hand = mc.player.getMainHandItem(); // client-safe
        if (hand.isEmpty()) {
            actionBar("Main hand is empty");
            return;
        }
        // Copied so that later edits to slotStack leave the held stack unchanged.
        slotStack = hand.copy();
        actionBar("Item copied");
    }

    private void putToHand() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        if (!creativeOrWarn()) return;

        if (slotStack.isEmpty()) {
            actionBar("Slot is empty");
            return;
        }

        // Apply locally
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, slotStack.copy());

        // Apply on server (inventory slot number)
        int slotId = 36 + mc.player.getInventory().selected;
        mc.player.connection.send(new ServerboundSetCreativeModeSlotPacket(slotId, slotStack.copy()));

        actionBar("Applied to main hand");
    }

    private void clearEnchantments() {
        if (!creativeOrWarn()) return;
        if (slotStack.isEmpty()) {
            actionBar("Slot is empty");
            return;
        }

        ItemStack clean = slotStack.copy();
        // Removes both ordinary enchantments and the stored enchantments that enchanted books
        // carry.
        clean.remove(DataComponents.ENCHANTMENTS);
        clean.remove(DataComponents.STORED_ENCHANTMENTS);
        slotStack = clean;

        actionBar("Enchantments cleared");
    }

    private void applyEnchant(Holder<Enchantment> ench) {
        if (!creativeOrWarn()) return;

        if (slotStack.isEmpty()) {
            actionBar("Take item from hand first");
            return;
        }

        int requested = getLevel();
        int applied = Math.min(requested, VANILLA_CAP);

        // Changes slotStack in place, so the effect shows only in the preview until Apply is
        // pressed.
        slotStack.enchant(ench, applied);

        if (requested > VANILLA_CAP) {
            actionBar("Requested " + requested + " (vanilla caps at " + VANILLA_CAP + ")");
        } else {
            actionBar("Applied " + ench.value().description().getString() + " " + applied);
        }
    }

    private void rebuildEnchantButtons() {
        for (Button b : enchantButtons) removeWidget(b);
        enchantButtons.clear();

        // Page 2 covers indices 20 to 29, trimmed at the list end; a page past the end gives start
        // >= end and no buttons.
        int start = page * PER_PAGE;
        int end = Math.min(filtered.size(), start + PER_PAGE);

        // Buttons are stacked 20 pixels apart, starting 100 pixels below the panel top.
        int y = guiTop + 100;

        for (int i = start; i < end; i++) {
            Holder<Enchantment> h = filtered.get(i);
            String name = h.value().description().getString();

            // Each lambda captures its own h, so every button enchants its own entry.
            Button btn = Button.builder(Component.literal(name), b -> applyEnchant(h))
                    .bounds(guiLeft + 20, y, 260, 18)
                    .build();

            enchantButtons.add(btn);
            this.addRenderableWidget(btn);
            y += 20;
        }
    }

    /**
     * The hit box is the 16x16 item icon drawn at itemX, itemY.
     */
    private boolean isMouseOverItem(int mx, int my) {
        return mx >= itemX && mx < itemX + 16 &&
               my >= itemY && my < itemY + 16;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float delta) {
        // Widgets are drawn first, so the item preview and its tooltip appear on top.
        super.render(g, mx, my, delta);

        if (!slotStack.isEmpty()) {
            g.renderItem(slotStack, itemX, itemY);
            // Draws the stack count and durability overlays over the icon.
            g.renderItemDecorations(this.font, slotStack, itemX, itemY);
        }

        if (!slotStack.isEmpty() && isMouseOverItem(mx, my)) {
            g.renderTooltip(this.font, slotStack, mx, my);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running in single player while the menu is open.
        return false;
    }

    public static class WeatherScreen extends Screen {
        /**
         * The screen that Back returns to; it is the same menu instance, so its slotStack survives
         * the trip.
         */
        private final Screen back;

        public WeatherScreen(Screen back) {
            super(Component.literal("Weather & Time"));
            this.back = back;
        }

        private void runCmd(String cmd) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) return;
            mc.player.connection.sendCommand(cmd); // no "/" at start
            // The command goes to the server to run, and the player sees it echoed with a slash
            // above the hotbar.
            mc.player.displayClientMessage(Component.literal("/" + cmd), true);
        }

        @Override
        protected void init() {
            int cx = this.width / 2;
            // The five command buttons sit 22 pixels apart starting 70 above center, with Back set
            // lower at +130.
            int y = this.height / 2 - 70;

            this.addRenderableWidget(Button.builder(Component.literal("Day"), b -> runCmd("time set day"))
                    .bounds(cx - 70, y, 140, 18).build());

            this.addRenderableWidget(Button.builder(Component.literal("Night"), b -> runCmd("time set night"))
                    .bounds(cx - 70, y + 22, 140, 18).build());

            this.addRenderableWidget(Button.builder(Component.literal("Clear"), b -> runCmd("weather clear"))
                    .bounds(cx - 70, y + 44, 140, 18).build());

            this.addRenderableWidget(Button.builder(Component.literal("Rain"), b -> runCmd("weather rain"))
                    .bounds(cx - 70, y + 66, 140, 18).build());

            this.addRenderableWidget(Button.builder(Component.literal("Thunder"), b -> runCmd("weather thunder"))
                    .bounds(cx - 70, y + 88, 140, 18).build());

            this.addRenderableWidget(Button.builder(Component.literal("Back"),
                            b -> Minecraft.getInstance().setScreen(back))
                    .bounds(cx - 70, y + 130, 140, 18).build());
        }

        @Override
        public void render(GuiGraphics g, int mx, int my, float delta) {
            // A semi-transparent black fill dims the world behind the buttons before they are
            // drawn.
            g.fill(0, 0, this.width, this.height, 0x66000000);
            super.render(g, mx, my, delta);
        }

        @Override
        public boolean isPauseScreen() {
            return false;
        }
    }
}
