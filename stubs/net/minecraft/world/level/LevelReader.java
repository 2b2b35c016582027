// Stand-in for Minecraft's LevelReader: a readable level.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface LevelReader extends BlockGetter {
    boolean isClientSide();

    RegistryAccess registryAccess();
}
