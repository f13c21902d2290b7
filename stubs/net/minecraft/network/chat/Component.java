// Stand-in for Minecraft's Component: a piece of plain text.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

/**
 * Plain text only; Minecraft's Component also carries style and siblings.
 */
public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }

    public FormattedCharSequence getVisualOrderText() {
        return new FormattedCharSequence(text);
    }
}
