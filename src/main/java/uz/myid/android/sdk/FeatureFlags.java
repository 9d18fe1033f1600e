/*
 * Reports a single feature switch that is hardcoded on: isEnabled returns true unconditionally.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
