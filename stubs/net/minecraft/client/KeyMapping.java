// Stand-in for Minecraft's net.minecraft.client.KeyMapping: a key binding with held state.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final InputConstants.Key key;
    private boolean isDown;

    /**
     * The name and category are dropped; Minecraft's KeyMapping keeps both and registers the
     * mapping by its name.
     */
    public KeyMapping(String name, int keyCode, String category) {
        this.key = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
        ALL.add(this);
    }

    public static void set(InputConstants.Key key, boolean held) {
        for (KeyMapping m : ALL) if (m.key.equals(key)) m.setDown(held);
    }

    public static void releaseAll() {
        for (KeyMapping m : ALL) m.setDown(false);
    }

    public boolean isDown() { return isDown; }
    public void setDown(boolean value) { this.isDown = value; }
    public InputConstants.Key getKey() { return key; }
}
