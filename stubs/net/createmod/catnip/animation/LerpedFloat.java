// Stand-in for Catnip's LerpedFloat: a float that chases a target a step per tick and interpolates between ticks.
package net.createmod.catnip.animation;

import net.createmod.catnip.math.AngleHelper;

public class LerpedFloat {
    protected final boolean angularChase;
    protected float previousValue;
    protected float value;
    protected float chaseTarget;
    protected float chaseSpeed;
    protected Chaser chaseFunction;

    protected LerpedFloat(boolean angularChase) { this.angularChase = angularChase; }

    public static LerpedFloat linear() { return new LerpedFloat(false); }

    public static LerpedFloat angular() { return new LerpedFloat(true); }

    public LerpedFloat startWithValue(double value) {
        float f = (float) value;
        previousValue = f;
        chaseTarget = f;
        this.value = f;
        return this;
    }

    public LerpedFloat chase(double value, double speed, Chaser chaseFunction) {
        updateChaseTarget((float) value);
        this.chaseSpeed = (float) speed;
        this.chaseFunction = chaseFunction;
        return this;
    }

    public boolean updateChaseTarget(float target) {
        if (angularChase) { target = value + AngleHelper.getShortestAngleDiff(value, target); }
        boolean changed = chaseTarget != target;
        chaseTarget = target;
        return changed;
    }

    public LerpedFloat setValue(double value) {
        previousValue = this.value;
        this.value = (float) value;
        return this;
    }

    public void tickChaser() {
        previousValue = value;
        if (chaseFunction == null) { return; }
        if (Math.abs(value - chaseTarget) < 1.0E-5F) {
            value = chaseTarget;
            return;
        }
        value = chaseFunction.chase(value, chaseSpeed, chaseTarget);
    }

    public float getValue(float partialTicks) { return previousValue + (value - previousValue) * partialTicks; }

    public float getChaseTarget() { return chaseTarget; }

    @FunctionalInterface
    public interface Chaser {
        Chaser EXP = (c, s, t) -> (float) (c + (t - c) * s);

        float chase(double current, double speed, double target);
    }
}
