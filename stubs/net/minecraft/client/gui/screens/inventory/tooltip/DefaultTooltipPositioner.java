// Stand-in for Minecraft's DefaultTooltipPositioner.
package net.minecraft.client.gui.screens.inventory.tooltip;

public enum DefaultTooltipPositioner implements ClientTooltipPositioner {
    INSTANCE
}
