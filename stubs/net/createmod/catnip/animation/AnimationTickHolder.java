// Stand-in for Catnip's AnimationTickHolder: the frame's partial tick.
package net.createmod.catnip.animation;

import net.minecraft.client.Minecraft;

public class AnimationTickHolder {
    public static float getPartialTicks() {
        return Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(false);
    }
}
