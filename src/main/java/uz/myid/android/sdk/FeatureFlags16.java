/*
 * Reports support unconditionally: isSupported always returns true.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags16 {
    public static boolean isSupported() {
        return true;
    }
}
