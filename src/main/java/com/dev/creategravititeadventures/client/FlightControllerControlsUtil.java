/*
 * Collects the six vanilla movement key mappings so the flight controller can force them up and
 * later resync them with the physical keys. The list is built once, on first use, in a fixed
 * order: forward, back, left, right, jump, sneak. The input handler reads it by index in that
 * order. suppressControls clears the keys each controlling tick, and restoreControls puts back
 * whatever is physically held.
 */
package com.dev.creategravititeadventures.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

import org.lwjgl.glfw.GLFW;

/**
 * Minecraft keybind helpers for the flight controller; packet sending is in
 * {@link FlightControllerInputHandler}.
 */
public final class FlightControllerControlsUtil {

    /**
     * Cached after the first getControls call; its order is relied on by index elsewhere.
     */
    private static List<KeyMapping> standardControls;

    private FlightControllerControlsUtil() {
    }

    public static List<KeyMapping> getControls() {
        // Built lazily so Minecraft options are read at first use rather than at class load.
        if (standardControls == null) {
            Options options = Minecraft.getInstance().options;
            standardControls = new ArrayList<>(6);
            standardControls.add(options.keyUp);
            standardControls.add(options.keyDown);
            standardControls.add(options.keyLeft);
            standardControls.add(options.keyRight);
            standardControls.add(options.keyJump);
            standardControls.add(options.keyShift);
        }
        return standardControls;
    }

    public static boolean isActuallyPressed(KeyMapping mapping) {
        var key = mapping.getKey();
        var window = Minecraft.getInstance().getWindow().getWindow();
        // Mouse-bound mappings are polled through GLFW mouse buttons; keyboard keys go through
        // InputConstants.isKeyDown.
        if (key.getType() == InputConstants.Type.MOUSE) {
            return GLFW.glfwGetMouseButton(window, key.getValue()) == GLFW.GLFW_PRESS;
        }
        return InputConstants.isKeyDown(window, key.getValue());
    }

    /** Suppress vanilla controls while we own the flight controller. */
    public static void suppressControls() {
        getControls().forEach(key -> key.setDown(false));
    }

    /** Restore controls based on actual physical key state. */
    public static void restoreControls() {
        // A key still held when control ends stays pressed instead of staying stuck up.
        getControls().forEach(key -> key.setDown(isActuallyPressed(key)));
    }
}
