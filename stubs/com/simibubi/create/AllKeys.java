// Stand-in for Create's AllKeys: the tool-menu key (left Alt) and modifier checks.
package com.simibubi.create;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;

public enum AllKeys {
    TOOL_MENU(GLFW.GLFW_KEY_LEFT_ALT);

    private final int key;

    /**
     * The key stays fixed at its default here, unlike Create, whose key mappings the player can
     * rebind.
     */
    AllKeys(int defaultKey) { this.key = defaultKey; }

    public boolean doesModifierAndCodeMatch(int code) { return code == key; }

    public static boolean ctrlDown() {
        long window = Minecraft.getInstance().getWindow().getWindow();
        return InputConstants.isKeyDown(window, GLFW.GLFW_KEY_LEFT_CONTROL)
                || InputConstants.isKeyDown(window, GLFW.GLFW_KEY_RIGHT_CONTROL);
    }
}
