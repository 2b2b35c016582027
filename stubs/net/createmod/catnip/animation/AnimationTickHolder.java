// Stand-in for Catnip's AnimationTickHolder: client animation ticks and the partial tick of the frame being drawn.
package net.createmod.catnip.animation;

import net.minecraft.client.Minecraft;

public class AnimationTickHolder {
    private static int ticks;

    public static void tick() { ticks++; }

    public static int getTicks() { return ticks; }

    public static float getPartialTicks() {
        return Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(false);
    }
}
