// Stand-in for LWJGL's org.lwjgl.glfw.GLFW: the device constants used, and mouse button reads of InputConstants' state.
package org.lwjgl.glfw;

import com.mojang.blaze3d.platform.InputConstants;

public final class GLFW {
    public static final int GLFW_RELEASE = 0, GLFW_PRESS = 1, GLFW_KEY_1 = 49, GLFW_KEY_ESCAPE = 256;
    public static final int GLFW_KEY_LEFT_CONTROL = 341, GLFW_KEY_LEFT_ALT = 342, GLFW_KEY_RIGHT_CONTROL = 345;

    public static int glfwGetMouseButton(long window, int button) {
        return InputConstants.isMouseButtonDown(button) ? GLFW_PRESS : GLFW_RELEASE;
    }
}
