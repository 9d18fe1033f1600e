/*
 * Static flag check that unconditionally reports the feature as enabled.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags15 {
    public static boolean isEnabled() {
        return true;
    }
}
