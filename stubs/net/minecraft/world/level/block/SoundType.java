// Stand-in for net.minecraft.world.level.block.SoundType: a block's sound group (names only).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType METAL = new SoundType("metal");
    private final String name;

    public SoundType(String name) { this.name = name; }
    @Override
    public String toString() { return "SoundType{" + name + "}"; }
}
