// Stand-in for Create's AllKeys: its tool-menu key (left Alt) and modifier checks read from the stand-in input state.
package com.simibubi.create;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;

public enum AllKeys {
    TOOL_MENU(GLFW.GLFW_KEY_LEFT_ALT);

    private final int key;

    AllKeys(int defaultKey) { this.key = defaultKey; }

    public boolean doesModifierAndCodeMatch(int code) { return code == key; }

    public static boolean isKeyDown(int key) {
        return InputConstants.isKeyDown(Minecraft.getInstance().getWindow().getWindow(), key);
    }

    public static boolean ctrlDown() {
        return isKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL) || isKeyDown(GLFW.GLFW_KEY_RIGHT_CONTROL);
    }
}
