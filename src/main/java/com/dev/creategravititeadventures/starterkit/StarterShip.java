/*
 * Fixed set of starter ships, each keyed by a short id that builds both its schematic resource
 * path and its translation key; `byId` maps an id string back to a ship.
 */
package com.dev.creategravititeadventures.starterkit;

import com.dev.creategravititeadventures.CreateGravititeAdventures;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/**
 * Built-in starter ships and their schematic resources.
 */
public enum StarterShip {
    BASIC_GLIDER("basic_glider"),
    STEAM_SKIFF("steam_skiff"),
    ENDER_SHUTTLE("ender_shuttle"),
    BLAZE_FIGHTER("blaze_fighter");

    private final String id;

    StarterShip(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public ResourceLocation schematicLocation() {
        return CreateGravititeAdventures.id("schematics/starter_ships/" + id + ".nbt");
    }

    public String translationKey() {
        return "starter_ship.create_gravitite_adventures." + id;
    }

    /**
     * Linear scan over `values()`, so "steam_skiff" yields STEAM_SKIFF and any id not listed
     * yields an empty Optional.
     */
    public static Optional<StarterShip> byId(String id) {
        return Arrays.stream(values())
                .filter(ship -> ship.id.equals(id))
                .findFirst();
    }
}
