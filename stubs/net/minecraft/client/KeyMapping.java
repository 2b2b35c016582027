// Stand-in for Minecraft's net.minecraft.client.KeyMapping: a named key binding with held state and click count.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
        ALL.add(this);
    }

    /** A key press: every mapping bound to the key counts one click. */
    public static void click(InputConstants.Key key) {
        for (KeyMapping m : ALL) if (m.key == key) m.clickCount++;
    }

    /** A key goes down or up: every mapping bound to it follows. */
    public static void set(InputConstants.Key key, boolean held) {
        for (KeyMapping m : ALL) if (m.key == key) m.setDown(held);
    }

    public static void releaseAll() {
        for (KeyMapping m : ALL) {
            m.clickCount = 0;
            m.setDown(false);
        }
    }

    public boolean isDown() { return isDown; }
    public void setDown(boolean value) { this.isDown = value; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() { return name; }
    public InputConstants.Key getKey() { return key; }
    public void setKey(InputConstants.Key key) { this.key = key; }
}
