// Stand-in for Mojang's com.mojang.blaze3d.platform.InputConstants: key codes, keys and the device's pressed-key state.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;

public class InputConstants {
    public static final int KEY_A = 65, KEY_D = 68, KEY_F = 70, KEY_S = 83, KEY_W = 87, KEY_SPACE = 32;
    public static final int KEY_ESCAPE = 256, KEY_LSHIFT = 340, KEY_LCONTROL = 341, KEY_RSHIFT = 344, KEY_RCONTROL = 345;
    public static final int MOUSE_BUTTON_LEFT = 0, MOUSE_BUTTON_RIGHT = 1;

    private static final Set<Integer> KEYS_DOWN = new HashSet<>();
    private static final Set<Integer> BUTTONS_DOWN = new HashSet<>();

    public static boolean isKeyDown(long window, int key) { return KEYS_DOWN.contains(key); }

    /** Device state that GLFW.glfwGetMouseButton reads. */
    public static boolean isMouseButtonDown(int button) { return BUTTONS_DOWN.contains(button); }

    /** Host hook: a key goes down or up, as the keyboard handler sees it (key mappings follow). */
    public static void setKeyDown(int key, boolean down) {
        if (down ? KEYS_DOWN.add(key) : KEYS_DOWN.remove(key)) follow(Type.KEYSYM.getOrCreate(key), down);
    }

    /** Host hook: a mouse button goes down or up, as the mouse handler sees it (key mappings follow). */
    public static void setMouseButton(int button, boolean down) {
        if (down ? BUTTONS_DOWN.add(button) : BUTTONS_DOWN.remove(button)) follow(Type.MOUSE.getOrCreate(button), down);
    }

    private static void follow(Key key, boolean down) {
        KeyMapping.set(key, down);
        if (down) KeyMapping.click(key);
    }

    /** Host hook: everything released. */
    public static void releaseAll() {
        KEYS_DOWN.clear();
        BUTTONS_DOWN.clear();
        KeyMapping.releaseAll();
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> map = new HashMap<>();

        public Key getOrCreate(int value) { return map.computeIfAbsent(value, v -> new Key(this, v)); }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) { this.type = type; this.value = value; }
        public Type getType() { return type; }
        public int getValue() { return value; }
        public String getName() { return type.name().toLowerCase() + "." + value; }
        @Override public String toString() { return getName(); }
    }
}
