// Stand-in for Minecraft's SoundType: a block's sound group (identity only; nothing plays block sounds here).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType METAL = new SoundType();
}
