/*
 * Rounds up with Math.ceil, then truncates to int; for example, 2.1f gives 3.
 */
package uz.myid.android.sdk;

public abstract class FloatMath {
    public static final int ceilToInt(float value) {
        return (int) (float) Math.ceil(value);
    }
}
