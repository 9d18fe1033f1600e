/*
 * Feature check whose isEnabled returns true on every call.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags18 {
    public static boolean isEnabled() {
        return true;
    }
}
