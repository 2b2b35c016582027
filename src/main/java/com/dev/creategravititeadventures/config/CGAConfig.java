/*
 * Builds the mod's single server config spec once, in a static initializer, and keeps the holder
 * of its value handles in SERVER. The Server constructor defines every key, default and allowed
 * range, and groups them into sections. The static accessors read through those handles on each
 * call instead of caching values here, and ballastMaxMassInternal also converts the stored unit.
 */
package com.dev.creategravititeadventures.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Consolidated server configuration — one spec file for the mod rather than
 * one per subsystem.
 */
public final class CGAConfig {

    public static final Server SERVER;
    public static final ModConfigSpec SPEC;

    static {
        // configure runs Server::new against the builder and returns both the filled holder and
        // the finished spec. SERVER and SPEC must come from the same pair, because each handle in
        // the holder belongs to that spec.
        Pair<Server, ModConfigSpec> pair = new ModConfigSpec.Builder()
                .configure(Server::new);
        SERVER = pair.getLeft();
        SPEC = pair.getRight();
    }

    /**
     * Only static members are used, so no instances are made.
     */
    private CGAConfig() {}

    // ---- typed accessors ----

    public static int maxSupportedBlocks() {
        return SERVER.maxSupportedBlocks.get();
    }

    public static int levititeCoreLiftCapacity() {
        return SERVER.levititeCoreLiftCapacity.get();
    }

    public static double gyroscopeMaxImpulse() {
        return SERVER.maxImpulse.get();
    }

    public static double blazeThrustCoefficient() {
        return SERVER.blazeThrustCoefficient.get();
    }

    public static double enderThrustCoefficient() {
        return SERVER.enderThrustCoefficient.get();
    }

    public static double steamThrustCoefficient() {
        return SERVER.steamThrustCoefficient.get();
    }

    /**
     * Ballast mass ceiling in internal mass units (8 per KPG).
     * The config stores KPG; this converts it to the value used inside mass arithmetic.
     */
    public static int ballastMaxMassInternal() {
        // The stored KPG value is multiplied by 8. The default of 256 KPG gives 2048, and the cap
        // of 4096 gives 32768, so the product always fits in an int.
        return SERVER.maxMassKpg.get() * 8;
    }

    /**
     * Holds one typed handle per config key. The order of the constructor's push and pop calls
     * sets how the keys are nested in the config file.
     */
    public static final class Server {

        public final ModConfigSpec.IntValue maxSupportedBlocks;
        public final ModConfigSpec.IntValue levititeCoreLiftCapacity;
        public final ModConfigSpec.DoubleValue maxImpulse;
        public final ModConfigSpec.DoubleValue blazeThrustCoefficient;
        public final ModConfigSpec.DoubleValue enderThrustCoefficient;
        public final ModConfigSpec.DoubleValue steamThrustCoefficient;
        public final ModConfigSpec.IntValue maxMassKpg;

        Server(ModConfigSpec.Builder builder) {
            // Each push opens a named section that the following keys are placed in. It must be
            // matched by a pop before the next section, or later keys would nest inside this one.
            builder.comment("Levitite core contraption limits").push("levitite_core");

            maxSupportedBlocks = builder
                    .comment("Maximum blocks scanned as part of a Levitite contraption.",
                            "There is no enforced upper cap; very high values can cause severe lag, memory use, or crashes.")
                    .defineInRange("maxSupportedBlocks", 4096, 1, Integer.MAX_VALUE);

            // The stored key is "liftCapacity", not the field's name. Unlike maxSupportedBlocks,
            // its range starts at 0.
            levititeCoreLiftCapacity = builder
                    .comment("Mass lift capacity of an active Levitite Core (same units as contraption mass).",
                            "There is no enforced upper cap; very high values can cause errors, severe slowdown, or unexpected behavior.")
                    .defineInRange("liftCapacity", 20000, 0, Integer.MAX_VALUE);

            builder.pop();

            builder.comment("Levitite gyroscope stabilization").push("gyroscope");

            // This value is read through gyroscopeMaxImpulse(). Its range starts at 0.1, so zero
            // can't be configured.
            maxImpulse = builder
                    .comment("Maximum angular stabilization impulse applied per tick")
                    .defineInRange("maxImpulse", 50.0, 0.1, 1000.0);

            builder.pop();

            builder.comment("Thruster thrust coefficients for flight controller and direct propulsion").push("thrusters");

            blazeThrustCoefficient = builder
                    .comment("Blaze thruster thrust coefficient")
                    .defineInRange("blazeThrustCoefficient", 200.0, 0.0, 10000.0);

            enderThrustCoefficient = builder
                    .comment("Ender thruster thrust coefficient")
                    .defineInRange("enderThrustCoefficient", 100.0, 0.0, 10000.0);

            steamThrustCoefficient = builder
                    .comment("Steam thruster thrust coefficient")
                    .defineInRange("steamThrustCoefficient", 100.0, 0.0, 10000.0);

            builder.pop();

            builder.comment("Airframe ballast mass limits").push("ballast");

            // Bounded to 1..4096 KPG. ballastMaxMassInternal() scales this by 8 for use in mass
            // arithmetic.
            maxMassKpg = builder
                    .comment("Maximum ballast mass in KPG (shown on the block face)")
                    .defineInRange("maxMassKpg", 256, 1, 4096);

            builder.pop();
        }
    }
}
