/*
 * Holds one feature check; isEnabled unconditionally returns true and keeps no state.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags12 {
    public static boolean isEnabled() {
        return true;
    }
}
