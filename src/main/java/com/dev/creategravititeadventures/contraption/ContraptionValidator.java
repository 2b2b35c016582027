/*
 * Checks scanned contraption data in a fixed order and returns the first failing condition, or
 * READY when none fails.
 */
package com.dev.creategravititeadventures.contraption;

import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;

public class ContraptionValidator {

    public static ContraptionValidationResult validate(
            ContraptionData data
    ) {
        // Order sets precedence: a contraption with two cores whose scan was also truncated
        // reports TOO_MANY_CORES, never TOO_MANY_BLOCKS.
        if (!data.isInSubLevel()) {
            return ContraptionValidationResult.NOT_IN_CONTRAPTION;
        }

        int coreCount =
                data.getComponents()
                        .get(ContraptionComponentType.LEVITITE_CORE)
                        .size();

        if (coreCount == 0) {
            return ContraptionValidationResult.NO_CORE;
        }

        if (coreCount > 1) {
            return ContraptionValidationResult.TOO_MANY_CORES;
        }

        if (data.exceedsBlockLimit()) {
            return ContraptionValidationResult.TOO_MANY_BLOCKS;
        }

        return ContraptionValidationResult.READY;
    }
}
