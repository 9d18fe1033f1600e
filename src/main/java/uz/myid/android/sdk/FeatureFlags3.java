/*
 * isEnabled always returns true; no state or input affects it.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags3 {

    public static boolean isEnabled() {
        return true;
    }
}
