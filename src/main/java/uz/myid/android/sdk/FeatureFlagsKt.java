/*
 * isEnabled returns true every time, with no condition or lookup.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlagsKt {
    public static boolean isEnabled() {
        return true;
    }
}
