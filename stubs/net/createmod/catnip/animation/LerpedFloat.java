// Stand-in for Catnip's LerpedFloat: a float chasing a target, interpolated between ticks.
package net.createmod.catnip.animation;

import net.createmod.catnip.math.AngleHelper;

public class LerpedFloat {
    private final boolean angularChase;
    private float previousValue;
    private float value;
    private float chaseTarget;
    private float chaseSpeed;

    private LerpedFloat(boolean angularChase) { this.angularChase = angularChase; }

    public static LerpedFloat linear() { return new LerpedFloat(false); }

    public static LerpedFloat angular() { return new LerpedFloat(true); }

    public LerpedFloat startWithValue(double value) {
        this.value = (float) value;
        previousValue = this.value;
        chaseTarget = this.value;
        return this;
    }

    /** Chaser.EXP: each tick closes the share {@code speed} of the gap. */
    public LerpedFloat chase(double value, double speed) {
        updateChaseTarget((float) value);
        this.chaseSpeed = (float) speed;
        return this;
    }

    /** An angular chase takes the shortest way round. */
    public void updateChaseTarget(float target) {
        chaseTarget = angularChase ? value + AngleHelper.getShortestAngleDiff(value, target) : target;
    }

    public void tickChaser() {
        previousValue = value;
        value = Math.abs(value - chaseTarget) < 1.0E-5F ? chaseTarget : (float) (value + (chaseTarget - (double) value) * chaseSpeed);
    }

    public float getValue(float partialTicks) { return previousValue + (value - previousValue) * partialTicks; }

    public float getChaseTarget() { return chaseTarget; }
}
