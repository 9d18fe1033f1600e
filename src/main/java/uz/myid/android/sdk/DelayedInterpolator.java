/*
 * Interpolates a float from an initial value to a target value over a fixed duration that starts
 * after a fixed delay, with progress shaped by a Shadow curve. The constructor takes milliseconds
 * and converts them once to nanoseconds, which is the unit every method receives. getDurationNanos
 * reports the delay plus the duration whatever the start and target values are.
 */
package uz.myid.android.sdk;

public final class DelayedInterpolator implements Segment2 {
    public final Shadow curve;
    public final int delayMs;
    public final long delayNanos;
    public final int durationMs;
    public final long durationNanos;

    public DelayedInterpolator(int durationMs, int delayMs, Shadow curve) {
        this.durationMs = durationMs;
        this.delayMs = delayMs;
        this.curve = curve;
        // Widened to long before multiplying so a large millisecond count cannot overflow int.
        this.durationNanos = ((long) durationMs) * 1000000L;
        this.delayNanos = 1000000L * ((long) delayMs);
    }

    @Override
    public float velocityAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long clampedTime;
        long elapsed = playTimeNanos - this.delayNanos;
        long duration = this.durationNanos;
        if (elapsed < 0) {
            elapsed = 0;
        }
        if (elapsed > duration) {
            clampedTime = duration;
        } else {
            clampedTime = elapsed;
        }
        // Zero clamped time, reached before the delay has passed or when the duration is zero,
        // returns the caller's initial velocity unchanged.
        if (clampedTime == 0) {
            return initialVelocity;
        }
        return (interpolateValue(clampedTime, initialValue, targetValue, initialVelocity) - interpolateValue(clampedTime - 1000000, initialValue, targetValue, initialVelocity)) * 1000.0f;
    }

    @Override
    public long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        return this.delayNanos + this.durationNanos;
    }

    @Override
    public float interpolateValue(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long duration = this.durationNanos;
        // Shift by the delay, then clamp to [0, duration]: with a delay of 100 ms, a duration of
        // 300 ms and a play time of 250 ms, elapsed is 150 ms and the fraction is 0.5.
        long elapsed = playTimeNanos - this.delayNanos;
        if (elapsed < 0) {
            elapsed = 0;
        }
        if (elapsed > duration) {
            elapsed = duration;
        }
        int durationMs = this.durationMs;
        float fraction = 1.0f;
        // A zero duration would divide zero by zero, so the fraction stays 1 and the value goes
        // straight to the curve's end point.
        if (durationMs != 0) {
            fraction = ((float) elapsed) / ((float) duration);
        }
        float fInterpolate = this.curve.interpolate(fraction);
        // Linear blend on the curved fraction: 0 yields initialValue and 1 yields targetValue.
        return (initialValue * (1.0f - fInterpolate)) + (fInterpolate * targetValue);
    }
}
