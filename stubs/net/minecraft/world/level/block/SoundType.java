// Stand-in for Minecraft's SoundType: a block's sound group (identity only).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType METAL = new SoundType();
}
