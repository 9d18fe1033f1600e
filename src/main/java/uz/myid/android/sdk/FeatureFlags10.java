/*
 * Feature check whose isEnabled takes no input and returns true on every call.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags10 {
    public static boolean isEnabled() {
        return true;
    }
}
