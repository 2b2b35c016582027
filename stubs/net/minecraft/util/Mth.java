// Stand-in for net.minecraft.util.Mth: small maths helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }

    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    public static int ceil(double v) { return (int) Math.ceil(v); }

    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
}
