/*
 * Declares one static check, isEnabled, whose result is always true.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags6 {
    public static boolean isEnabled() {
        return true;
    }
}
