// Stand-in for Sable's ActiveSableCompanion: answers which sub-level, if any, holds a block position.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ActiveSableCompanion {

    /**
     * @return the sub-level whose box holds {@code pos}, or null when the position is in no sub-level
     */
    @Nullable
    public SubLevel getContaining(Level level, BlockPos pos) {
        SubLevelPhysicsSystem system = level == null || pos == null ? null : SubLevelPhysicsSystem.get(level);
        if (system == null) {
            return null;
        }
        for (ServerSubLevel subLevel : system.getAllSubLevels()) {
            if (subLevel.contains(pos)) {
                return subLevel;
            }
        }
        return null;
    }
}
