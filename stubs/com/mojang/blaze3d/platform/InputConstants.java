// Stand-in for Minecraft's InputConstants: keys and actions by their GLFW codes.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    public static final int KEY_X = GLFW.GLFW_KEY_X;
    public static final int PRESS = GLFW.GLFW_PRESS;

    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int keyCode) {
            return keys.computeIfAbsent(keyCode, Key::new);
        }
    }

    public static final class Key {
        private final int value;

        private Key(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        // GLFW codes letters and digits by their own character
        public Component getDisplayName() {
            return Component.literal(String.valueOf((char) value));
        }
    }
}
