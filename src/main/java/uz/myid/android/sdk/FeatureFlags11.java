/*
 * Reports a flag that is hard-coded to true on every call.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags11 {
    public static boolean isEnabled() {
        return true;
    }
}
