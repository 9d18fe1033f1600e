/*
 * Reports the feature as enabled, returning true with no checks.
 */
package uz.myid.android.sdk;

public abstract class FeatureAvailability {


    public static boolean isEnabled() {
        return true;
    }
}
