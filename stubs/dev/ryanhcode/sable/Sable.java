// Stand-in for Sable's main class (dev.ryanhcode.sable.Sable): exposes the HELPER companion that finds sub-levels.
package dev.ryanhcode.sable;

public final class Sable {
    public static final ActiveSableCompanion HELPER = new ActiveSableCompanion();

    private Sable() {
    }
}
