// Stand-in for Minecraft's AbstractWidget: a labelled control at a place on the screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y;
    private final Component message;

    /**
     * No width or height, unlike Minecraft's widget.
     */
    protected AbstractWidget(int x, int y, Component message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public abstract void render(GuiGraphics g, int mouseX, int mouseY, float partialTick);
}
