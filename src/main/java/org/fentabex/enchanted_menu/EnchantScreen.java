/*
 * Lets a creative player edit a copy of the held item. The main-hand stack is copied into a
 * private slot, and enchantments are added from a searchable, paged list built from the world's
 * enchantment registry. Apply writes the result back to the selected hotbar slot and sends it to
 * the server. init builds the fixed widgets, then loads, filters and lays out the enchantment
 * buttons; typing or paging re-runs the filter and rebuild. Edits touch only slotStack until
 * Apply. A nested screen sends time and weather commands and returns to this same instance.
 */
package org.fentabex.enchanted_menu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantScreen extends Screen {

    // Requested levels above this are clamped
    private static final int VANILLA_CAP = 255;
    /**
     * Private working copy that starts empty. It survives re-init and a visit to the weather
     * screen because the same instance is kept, and it reaches the player only through putToHand.
     */
    private ItemStack slotStack = ItemStack.EMPTY;

    private EditBox levelBox;
    private EditBox searchBox;

    private final List<Holder<Enchantment>> all = new ArrayList<>();
    /**
     * Either the very same list object as all (empty query) or a new list holding only the
     * matches.
     */
    private List<Holder<Enchantment>> filtered = new ArrayList<>();

    private int page = 0;
    private static final int PER_PAGE = 10;

    private int guiLeft, guiTop;

    private static final int GUI_W = 300;
    private static final int GUI_H = 210;

    /**
     * Holds only the current page's buttons, so rebuildEnchantButtons can remove them without
     * touching the fixed widgets.
     */
    private final List<Button> enchantButtons = new ArrayList<>();

    // Item preview
    private int itemX, itemY; // render coords for the slot

    public EnchantScreen() {
        super(Component.literal("Enchant Menu"));
    }

    @Override
    protected void init() {
        // Centres the 300x210 panel; on an 854x480 screen guiLeft = 277 and guiTop = 135.
        guiLeft = (this.width - GUI_W) / 2;
        guiTop  = (this.height - GUI_H) / 2;

        itemX = guiLeft + 220;   // changeable location
        itemY = guiTop + 75;    // changable location

        // Row 1: level + search
        levelBox = new EditBox(this.font, guiLeft + 20, guiTop + 25, 60, 18, Component.literal("Level"));
        levelBox.setValue("1");
        addRenderableWidget(levelBox);

        searchBox = new EditBox(this.font, guiLeft + 90, guiTop + 25, 190, 18, Component.literal("Search"));
        // The value is set before the responder is attached, so this does not trigger a filter
        // before loadEnchantments has run.
        searchBox.setValue("");
        // Any edit returns to the first page, since the old page index may lie past the end of the
        // new, shorter result list.
        searchBox.setResponder(s -> {
            page = 0;
            applyFilter();
            rebuildEnchantButtons();
        });
        addRenderableWidget(searchBox);

        // Row 2: take / apply
        addRenderableWidget(Button.builder(Component.literal("Take from hand"), b -> takeFromHand())
                .bounds(guiLeft + 20, guiTop + 50, 140, 18)
                .build());

        addRenderableWidget(Button.builder(Component.literal("Apply"), b -> putToHand())
                .bounds(guiLeft + 170, guiTop + 50, 110, 18)
                .build());

        // Row 3: clear + weather + paging + close
        addRenderableWidget(Button.builder(Component.literal("Clear enchants"), b -> clearEnchantments())
                .bounds(guiLeft + 20, guiTop + 75, 85, 18)
                .build());

        addRenderableWidget(Button.builder(Component.literal("Weather"), b ->
                        Minecraft.getInstance().setScreen(new WeatherScreen(this)))
                .bounds(guiLeft + 110, guiTop + 75, 50, 18)
                .build());

        addRenderableWidget(Button.builder(Component.literal("<"), b -> {
                    if (page > 0) page--;
                    rebuildEnchantButtons();
                })
                .bounds(guiLeft + 170, guiTop + 75, 20, 18)
                .build());

        addRenderableWidget(Button.builder(Component.literal(">"), b -> {
                    // Integer division gives the last zero-based page: 23 matches gives 22 / 10 =
                    // 2, and an empty list gives -1 / 10 = 0 in Java, so it stays on page 0.
                    int maxPage = Math.max(0, (filtered.size() - 1) / PER_PAGE);
                    if (page < maxPage) page++;
                    rebuildEnchantButtons();
                })
                .bounds(guiLeft + 195, guiTop + 75, 20, 18)
                .build());

        addRenderableWidget(Button.builder(Component.literal("Close"), b -> onClose())
                .bounds(guiLeft + GUI_W - 8 - 50, guiTop + 75, 38, 18)
                .build());

        // Data
        loadEnchantments();
        // Order matters: applyFilter reads all, which must be loaded first, and
        // rebuildEnchantButtons reads filtered, which applyFilter sets.
        applyFilter();
        rebuildEnchantButtons();

        // Shown on the action bar each time init runs, which includes a window resize.
        actionBar("Ctrl+" + openKeyName() + " opens menu.");
    }

    // === key label (respects rebinding) ===
    private static String openKeyName() {
        // Fallback label matches the default key while the mapping has not been registered.
        if (ClientKeybinds.OPEN_ENCHANT_MENU == null) return "X";
        return ClientKeybinds.OPEN_ENCHANT_MENU.getKey().getDisplayName().getString();
    }

    private void actionBar(String msg) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) mc.player.displayClientMessage(Component.literal(msg), true);
    }

    /**
     * Returns true only for a creative player; otherwise it shows a notice and the caller aborts.
     */
    private boolean creativeOrWarn() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return false;
        if (mc.player.isCreative()) return true;
        actionBar("Creative only");
        return false;
    }

    private void loadEnchantments() {
        all.clear();

        Minecraft mc = Minecraft.getInstance();
        // Without a loaded level there is no registry access, so the list stays empty and no
        // enchantment buttons appear.
        if (mc.level == null) return;

        // lookupOrThrow throws if the enchantment registry is absent, rather than returning null.
        Registry<Enchantment> reg = mc.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

        for (Identifier key : reg.keySet()) {
            Enchantment ench = reg.getValue(key);
            if (ench != null) all.add(reg.wrapAsHolder(ench));
        }

        // Sorted by the displayed, translated name, so the list order matches what the player
        // reads and searches.
        all.sort(Comparator.comparing(h -> h.value().description().getString()));
        filtered = all;
    }

    private void applyFilter() {
        // Case-insensitive substring match on the translated name. Locale.ROOT keeps lower-casing
        // independent of the system locale, and whitespace-only input counts as empty.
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

    /**
     * Parses the level box. Non-numbers, blank input and values beyond int range all fall back to
     * 1, and anything below 1 becomes 1, so "0" or "-5" give 1. There is no upper bound here;
     * applyEnchant clamps.
     */
    private int getLevel() {
        int lvl;
        try {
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

        ItemStack hand = mc.player.getMainHandItem();
        if (hand.isEmpty()) {
            actionBar("Main hand is empty");
            return;
        }
        // Copied so later enchanting edits the private slot, not the stack still held in the hand.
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

        // Equip in main hand only, and tell the server (inventory slot number)
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, slotStack.copy());
        // Hotbar slots occupy indexes 36 to 44 in the player's inventory menu, so selected hotbar
        // slot 2 maps to 38.
        int slotId = 36 + mc.player.getInventory().getSelectedSlot();
        // A separate copy goes into the packet, so slotStack, the hand stack and the sent stack
        // are three distinct objects.
        mc.player.connection.send(new ServerboundSetCreativeModeSlotPacket(slotId, slotStack.copy()));
        actionBar("Applied to main hand");
    }

    private void clearEnchantments() {
        if (!creativeOrWarn()) return;
        if (slotStack.isEmpty()) {
            actionBar("Slot is empty");
            return;
        }

        // Works on a copy and swaps it in. Both component kinds are removed, so ordinary items and
        // enchanted books, which keep theirs as stored enchantments, are both cleared.
        ItemStack clean = slotStack.copy();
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
        // Example: a level box of "300" gives requested 300 and applied 255, and the message
        // reports the request; "5" applies 5.
        int applied = Math.min(requested, VANILLA_CAP);

        // This is the key line: sets/combines enchantments on the stack
        slotStack.enchant(ench, applied);

        if (requested > VANILLA_CAP) {
            actionBar("Requested " + requested + " (vanilla caps at " + VANILLA_CAP + ")");
        } else {
            actionBar("Applied " + ench.value().description().getString() + " " + applied);
        }
    }

    private void rebuildEnchantButtons() {
        // Removes the previous page's buttons before creating the new page; otherwise old rows
        // would stay on screen under the new ones.
        for (Button b : enchantButtons) removeWidget(b);
        enchantButtons.clear();

        int start = page * PER_PAGE;
        // The last page may be partial: with 23 matches, page 2 covers indexes 20 to 22.
        int end = Math.min(filtered.size(), start + PER_PAGE);

        int y = guiTop + 100;

        for (int i = start; i < end; i++) {
            Holder<Enchantment> h = filtered.get(i);
            String name = h.value().description().getString();

            // Each button captures its own holder h, so a click applies that entry regardless of
            // later paging or filtering.
            Button btn = Button.builder(Component.literal(name), b -> applyEnchant(h))
                    .bounds(guiLeft + 20, y, 260, 18)
                    .build();

            enchantButtons.add(btn);
            addRenderableWidget(btn);
            y += 20;
        }
    }

    // Tooltips support

    private boolean isMouseOverItem(int mx, int my) {
        // Hit box is the 16x16 item icon area at itemX, itemY, with exclusive right and bottom
        // edges.
        return mx >= itemX && mx < itemX + 16
                && my >= itemY && my < itemY + 16;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float delta) {
        // Background dim
        g.fill(0, 0, this.width, this.height, 0x66000000);

        // Draw the selected stack
        if (!slotStack.isEmpty()) {
            // The item is drawn before super.render, so widgets paint over it where they overlap.
            g.renderItem(slotStack, itemX, itemY);
            g.renderItemDecorations(this.font, slotStack, itemX, itemY);
        }

        // Draw widgets (buttons, boxes)
        super.render(g, mx, my, delta);

        // Hover tooltip for the stack
        if (!slotStack.isEmpty() && isMouseOverItem(mx, my)) {
            // Runs after super.render, so the tooltip appears above the widgets.
            Minecraft mc = Minecraft.getInstance();

            // returns List<Component>
            List<Component> lines = Screen.getTooltipFromItem(mc, slotStack);
            // Each text line is converted to a client tooltip component, because this
            // renderTooltip overload takes components rather than plain text.
            List<ClientTooltipComponent> clientLines = new ArrayList<>(lines.size());
            for (Component c : lines) {
                clientLines.add(ClientTooltipComponent.create(c.getVisualOrderText()));
            }

            ClientTooltipPositioner pos = DefaultTooltipPositioner.INSTANCE;
            // Uses the default vanilla tooltip background sprite.
            Identifier sprite = Identifier.fromNamespaceAndPath("minecraft", "tooltip");

            g.renderTooltip(this.font, clientLines, mx, my, pos, sprite, slotStack);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Not pausing keeps the game running in singleplayer while the menu is open.
        return false;
    }

    // Weather select

    public static class WeatherScreen extends Screen {
        /**
         * The screen to return to; reusing that instance keeps its slotStack across the visit.
         */
        private final Screen back;

        public WeatherScreen(Screen back) {
            super(Component.literal("Weather & Time"));
            this.back = back;
        }

        private void runCmd(String cmd) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) return;
            // sendCommand takes the command without a leading slash; the slash is added only to
            // the echoed action-bar text.
            mc.player.connection.sendCommand(cmd);
            mc.player.displayClientMessage(Component.literal("/" + cmd), true);
        }

        @Override
        protected void init() {
            int cx = this.width / 2;
            // Buttons are stacked 22 px apart starting 70 px above the centre; Back sits lower,
            // leaving a gap.
            int y = this.height / 2 - 70;

            addRenderableWidget(Button.builder(Component.literal("Day"), b -> runCmd("time set day"))
                    .bounds(cx - 70, y, 140, 18).build());
            addRenderableWidget(Button.builder(Component.literal("Night"), b -> runCmd("time set night"))
                    .bounds(cx - 70, y + 22, 140, 18).build());

            addRenderableWidget(Button.builder(Component.literal("Clear"), b -> runCmd("weather clear"))
                    .bounds(cx - 70, y + 44, 140, 18).build());
            addRenderableWidget(Button.builder(Component.literal("Rain"), b -> runCmd("weather rain"))
                    .bounds(cx - 70, y + 66, 140, 18).build());
            addRenderableWidget(Button.builder(Component.literal("Thunder"), b -> runCmd("weather thunder"))
                    .bounds(cx - 70, y + 88, 140, 18).build());

            addRenderableWidget(Button.builder(Component.literal("Back"), b -> Minecraft.getInstance().setScreen(back))
                    .bounds(cx - 70, y + 130, 140, 18).build());
        }

        @Override
        public void render(GuiGraphics g, int mx, int my, float delta) {
            // Same translucent dim as the main screen, drawn before the buttons.
            g.fill(0, 0, this.width, this.height, 0x66000000);
            super.render(g, mx, my, delta);
        }

        @Override
        public boolean isPauseScreen() {
            return false;
        }
    }
}
