// Stand-in for Minecraft's Screen: a titled set of widgets that the client sizes, draws and closes.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public abstract class Screen {
    private final Component title;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    protected Minecraft minecraft;
    public int width, height;
    public Font font;

    protected Screen(Component title) {
        this.title = title;
    }

    // Called by Minecraft.setScreen: the screen builds its widgets afresh
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        this.font = minecraft.font;
        widgets.clear();
        init();
    }

    protected abstract void init();

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void removeWidget(AbstractWidget widget) {
        widgets.remove(widget);
    }

    public List<AbstractWidget> children() {
        return Collections.unmodifiableList(widgets);
    }

    public Component getTitle() {
        return title;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.render(g, mouseX, mouseY, partialTick);
    }

    public boolean isPauseScreen() {
        return true;
    }

    /**
     * Builds only the item name and enchantment lines, while Minecraft asks the stack for its full
     * tooltip.
     */
    public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.literal(stack.getItem().name()));
        for (String line : stack.enchantmentLines()) lines.add(Component.literal(line));
        return lines;
    }
}
