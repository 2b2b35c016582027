// Stand-in for Mojang's com.mojang.blaze3d.platform.Window: the window handle and GUI size (no real window, 854x480 at scale 2).
package com.mojang.blaze3d.platform;

public final class Window {
    public long getWindow() { return 1L; }
    public int getGuiScaledWidth() { return 427; }
    public int getGuiScaledHeight() { return 240; }
}
