/*
 * Reports a feature switch that is hard-wired to enabled.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags24 {
    public static boolean isEnabled() {
        return true;
    }
}
