// Stand-in for Minecraft's renderer, which is not rebuilt: each draw call adds one line of text to the frame.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> frame = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        frame.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void drawString(String text, int x, int y) {
        frame.add(text + " at " + x + "," + y);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawString("item " + stack.getItem().name(), x, y);
    }

    /**
     * Writes the count even when it is 1, whereas Minecraft draws no count for a single item.
     */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        drawString("count " + stack.getCount(), x, y);
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        tooltip(Screen.getTooltipFromItem(Minecraft.getInstance(), stack).stream().map(Component::getString), x, y);
    }

    /**
     * Positioner, background and stack are ignored here, while Minecraft uses them to place and
     * style the tooltip.
     */
    public void renderTooltip(Font font, List<ClientTooltipComponent> lines, int x, int y,
                              ClientTooltipPositioner positioner, Identifier background, ItemStack stack) {
        tooltip(lines.stream().map(line -> line.text().text()), x, y);
    }

    private void tooltip(Stream<String> lines, int x, int y) {
        frame.add("tooltip at " + x + "," + y + ": " + lines.collect(Collectors.joining(" | ")));
    }
}
