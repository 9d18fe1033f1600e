/*
 * Static float helpers: an exact all-equal check over an array, Euclidean distance computed with
 * Math.hypot, and linear interpolation.
 */
package uz.myid.android.sdk;

public abstract class FloatUtils {
    public static boolean allEqual(float[] value) {
        // Arrays of length 0 or 1 return true. The comparison uses exact !=, so two NaN values
        // count as unequal, while a single-element [NaN] still returns true.
        if (value.length > 1) {
            float expected = value[0];
            for (int i = 1; i < value.length; i++) {
                if (value[i] != expected) {
                    return false;
                }
            }
        }

        return true;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static float lerp(float a, float b, float t) {
        // t=0 gives a and t=1 gives b; for example a=2, b=6, t=0.25 gives 1.5+1.5=3. Values of t
        // outside 0..1 extrapolate rather than clamp.
        return a * (1f - t) + b * t;
    }
}
