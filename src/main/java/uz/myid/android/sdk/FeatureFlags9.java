/*
 * Reports a feature switch that is always on, with no configuration.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags9 {
    public static boolean isEnabled() {
        return true;
    }
}
