/*
 * Builds a LiftData from the contraption's mass and the core properties' lift capacity, with no
 * other calculation.
 */
package com.dev.creategravititeadventures.flight;

import com.dev.creategravititeadventures.block.LevititeCoreProperties;
import com.dev.creategravititeadventures.contraption.ContraptionData;

/** Static helper that produces {@link LiftData} from a contraption. */
public class LiftCalculator {
    private static final double LEVITITE_CORE_MAX_LIFT = 128.0;

    public static LiftData calculate(ContraptionData data, LevititeCoreProperties properties) {
        return new LiftData(data.getMass(), properties.liftCapacity());
    }
}
