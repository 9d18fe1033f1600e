/*
 * isEnabled is constant: it returns true on every call.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags22 {
    public static boolean isEnabled() {
        return true;
    }
}
