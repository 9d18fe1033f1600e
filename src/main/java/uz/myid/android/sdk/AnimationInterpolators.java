/*
 * Holds shared interpolator instances and plain helpers that map a fraction to a value between two
 * endpoints.
 */
package uz.myid.android.sdk;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationInterpolators {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator easeInInterpolator = new EaseInInterpolator();
    public static final TimeInterpolator easeOutInterpolator = new EaseOutInterpolator();
    public static final TimeInterpolator easeInOutInterpolator = new EaseInOutInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Fraction 0 yields f and 1 yields f2; values outside 0..1 extrapolate, e.g. lerp(10, 20,
     * 0.25) gives 12.5.
     */
    public static float lerp(float f, float f2, float f3) {
        return f + (f3 * (f2 - f));
    }

    // Interpolates between f and f2 while f5 moves from f3 to f4, clamped at both ends.
    public static float lerpInRange(float f, float f2, float f3, float f4, float f5) {
        if (f5 <= f3) {
            return f;
        }
        if (f5 >= f4) {
            return f2;
        }
        // When f4 equals f3, any ordinary f5 returns above, so this division is not reached; with
        // f3 0.2, f4 0.6 and f5 0.4 the fraction is 0.5.
        return lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    /**
     * Math.round rounds halves upward, so lerpInt(0, 5, 0.5) gives 3.
     */
    public static int lerpInt(int i, int i2, float f) {
        return i + Math.round(f * (i2 - i));
    }
}
