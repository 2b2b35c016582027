package com.dev.creategravititeadventures.flight;

/** Snapshot of a sub-level's lift state. */
public class LiftData {
    private final double mass;
    private final double liftCapacity;

    public LiftData(double mass, double liftCapacity) {
        this.mass = mass;
        this.liftCapacity = liftCapacity;
    }

    public double getMass() {
        return mass;
    }

    public double getLiftCapacity() {
        return liftCapacity;
    }

    /** Ratio of lift to mass. >= 1.0 means the sub-level is buoyant. */
    public double getLiftRatio() {
        if (mass <= 0.0) {
            return 0.0;
        }
        return liftCapacity / mass;
    }

    /** Remaining excess lift (negative when mass exceeds lift capacity). */
    public double getRemainingLift() {
        return liftCapacity - mass;
    }

    public LiftStatus getStatus() {
        return getLiftRatio() >= 1.0 ? LiftStatus.STABLE : LiftStatus.UNDERPOWERED;
    }
}
