package com.dev.creategravititeadventures.flight;

/** Health of a sub-level's lift. */
public enum LiftStatus {
    STABLE,
    UNDERPOWERED
}
