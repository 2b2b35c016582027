// Stand-in for Minecraft's net.minecraft.client.Camera: the render camera's position (set by the host).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;

    public Vec3 getPosition() { return position; }

    /** Host hook: where the camera stands this frame. */
    public void setPosition(Vec3 position) { this.position = position; }
}
