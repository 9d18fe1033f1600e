/*
 * Gate whose isEnabled returns true on every call, with no condition checked.
 */
package uz.myid.android.sdk;

public abstract class FeatureGate2 {
    public static boolean isEnabled() {
        return true;
    }
}
