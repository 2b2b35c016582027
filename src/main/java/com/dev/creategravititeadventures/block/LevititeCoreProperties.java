/*
 * Immutable holder for a core's lift capacity, maximum speed, energy capacity and efficiency.
 */
package com.dev.creategravititeadventures.block;

public record LevititeCoreProperties(
        double liftCapacity,
        double maxSpeed,
        double energyCapacity,
        double efficiency
) {
}
