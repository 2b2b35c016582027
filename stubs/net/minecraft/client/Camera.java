// Stand-in for Minecraft's net.minecraft.client.Camera: the render camera, fixed at the origin.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 getPosition() { return Vec3.ZERO; }
}
