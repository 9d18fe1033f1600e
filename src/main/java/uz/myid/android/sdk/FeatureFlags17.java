/*
 * Reports the flag as permanently on: isEnabled always returns true.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags17 {
    public static boolean isEnabled() {
        return true;
    }
}
