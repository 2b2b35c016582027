// Stand-in for Sable's ActiveSableCompanion: finds the sub-level holding a block position.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ActiveSableCompanion {
    @Nullable
    public SubLevel getContaining(Level level, BlockPos pos) {
        SubLevelPhysicsSystem system = SubLevelPhysicsSystem.get(level);
        return system == null ? null
                : system.getAllSubLevels().stream().filter(s -> s.contains(pos)).findFirst().orElse(null);
    }
}
