/*
 * Holds one compile-time switch; changing it requires recompiling every reader.
 */
package com.dev.creategravititeadventures.registry;

public final class ModFeatureFlags {
    public static final boolean STEAM_THRUSTER_ENABLED = true;

    private ModFeatureFlags() {
    }
}
