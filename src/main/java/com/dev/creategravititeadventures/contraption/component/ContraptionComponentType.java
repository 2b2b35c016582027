/*
 * Component kinds a scan can tally; declaration order sets the order of report lines.
 */
package com.dev.creategravititeadventures.contraption.component;

public enum ContraptionComponentType {
    LEVITITE_CORE,
    FLIGHT_CONTROLLER,
    THRUSTER,
    LEVITITE_GYROSCOPE,
    BALLAST,
    AIRFRAME
}
