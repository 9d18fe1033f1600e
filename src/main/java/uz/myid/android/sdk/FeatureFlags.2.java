/*
 * Exposes a single flag check whose isEnabled always returns true.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
