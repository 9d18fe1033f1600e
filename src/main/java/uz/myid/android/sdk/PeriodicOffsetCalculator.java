/*
 * Adjusts a delegate's offset onto a periodic grid. When the delegate's result is nonzero and f
 * plus f2 crosses its bound, that result is stepped by whole periods Q(). Otherwise a base offset
 * of minus D() is returned, shifted by one period when G() holds and clamped to ±f3. It is zero
 * when D() is below 1e-6.
 */
package uz.myid.android.sdk;

import kotlin.ranges.RangesKt;

public final class PeriodicOffsetCalculator implements OffsetDecay {
    public final OffsetConfig config;
    public final OffsetDecay delegate;

    public PeriodicOffsetCalculator(OffsetConfig offsetConfig, OffsetDecay offsetDecay) {
        this.config = offsetConfig;
        this.delegate = offsetDecay;
    }

    @Override
    public float a(float f, float f2, float f3) {
        float fA = this.delegate.a(f, f2, f3);
        boolean z = f > 0.0f ? f + f2 > f3 : f + f2 <= 0.0f;
        if (Math.abs(fA) == 0.0f || !z) {
            if (Math.abs(this.config.D()) < 1.0E-6d) {
                return 0.0f;
            }
            float fD = this.config.D() * (-1.0f);
            return RangesKt.coerceIn(this.config.G() ? fD + this.config.Q() : fD, -f3, f3);
        }
        return wrapOffset(fA);
    }

    // Steps the base offset by whole periods until it reaches the target's side
    public final float wrapOffset(float f) {
        // Example with D()=10, Q()=30 and f=45: fD goes -10, 20, 50, and 50 is returned.
        float fD = this.config.D() * (-1.0f);
        while (f > 0.0f && fD < f) {
            fD += (float) this.config.Q();
        }
        while (f < 0.0f && fD > f) {
            fD -= (float) this.config.Q();
        }
        return fD;
    }
}
