// Stand-in for Minecraft's Fluid: a fluid type (identity only).
package net.minecraft.world.level.material;

public abstract class Fluid {
}
