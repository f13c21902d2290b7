// Stand-in for Minecraft's Font, the text renderer: nothing here measures text.
package net.minecraft.client.gui;

public class Font {
}
