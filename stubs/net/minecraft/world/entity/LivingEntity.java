// Stand-in for Minecraft's LivingEntity: an entity with health.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;

    protected LivingEntity(Level level) { super(level); }
    public boolean isAlive() { return health > 0.0F; }

    /** Health drops to zero (the host posts LivingDeathEvent). */
    public void kill() { health = 0.0F; }
}
