// Stand-in for Mojang's com.mojang.blaze3d.platform.InputConstants: key codes, keys and the pressed keys and buttons.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.KeyMapping;

public class InputConstants {
    public static final int KEY_A = 65, KEY_D = 68, KEY_F = 70, KEY_S = 83, KEY_W = 87, KEY_SPACE = 32;
    public static final int KEY_ESCAPE = 256, KEY_LSHIFT = 340, KEY_LCONTROL = 341, KEY_RCONTROL = 345;
    public static final int MOUSE_BUTTON_RIGHT = 1;

    private static final Set<Integer> KEYS_DOWN = new HashSet<>();
    private static final Set<Integer> BUTTONS_DOWN = new HashSet<>();

    /**
     * Ignores the window and reads keys set through setKeyDown, unlike Minecraft, which asks GLFW
     * for that window's key state.
     */
    public static boolean isKeyDown(long window, int key) { return KEYS_DOWN.contains(key); }

    public static boolean isMouseButtonDown(int button) { return BUTTONS_DOWN.contains(button); }

    public static void setKeyDown(int key, boolean down) {
        if (down ? KEYS_DOWN.add(key) : KEYS_DOWN.remove(key)) KeyMapping.set(Type.KEYSYM.getOrCreate(key), down);
    }

    public static void setMouseButton(int button, boolean down) {
        if (down ? BUTTONS_DOWN.add(button) : BUTTONS_DOWN.remove(button)) KeyMapping.set(Type.MOUSE.getOrCreate(button), down);
    }

    public static void releaseAll() {
        KEYS_DOWN.clear();
        BUTTONS_DOWN.clear();
        KeyMapping.releaseAll();
    }

    public enum Type {
        KEYSYM, MOUSE;

        public Key getOrCreate(int value) { return new Key(this, value); }
    }

    /** Equal by value: no interning needed. */
    public record Key(Type type, int value) {
        public Type getType() { return type; }
        public int getValue() { return value; }
    }
}
