/*
 * Feature check that always reports enabled and takes no inputs.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags26 {
    public static boolean isEnabled() {
        return true;
    }
}
