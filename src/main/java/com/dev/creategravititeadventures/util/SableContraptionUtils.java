/*
 * Looks up the Sable sub-level, if any, that contains a block position and turns that one lookup
 * into a yes/no check or a short text label.
 */
package com.dev.creategravititeadventures.util;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class SableContraptionUtils {

    public static boolean isInSubLevel(Level level, BlockPos pos) {
        return getSubLevel(level, pos) != null;
    }

    /**
     * Both other methods call this and treat a null result as "not in a sub-level".
     */
    public static SubLevel getSubLevel(Level level, BlockPos pos) {
        return Sable.HELPER.getContaining(level, pos);
    }

    public static String getSubLevelInfo(Level level, BlockPos pos) {
        SubLevel subLevel = getSubLevel(level, pos);
        if (subLevel == null) {
            return "No SubLevel";
        }
        // Only the runtime class name is reported, so different sub-levels of the same type give
        // identical text.
        return "SubLevel detected: " + subLevel.getClass().getSimpleName();
    }
}
