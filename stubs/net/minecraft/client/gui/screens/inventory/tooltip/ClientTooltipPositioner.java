// Stand-in for Minecraft's ClientTooltipPositioner: where a tooltip goes beside the mouse.
package net.minecraft.client.gui.screens.inventory.tooltip;

public interface ClientTooltipPositioner {
}
