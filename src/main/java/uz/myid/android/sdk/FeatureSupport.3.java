/*
 * Reports the feature as available; isSupported returns true on every call.
 */
package uz.myid.android.sdk;

public abstract class FeatureSupport {
    public static boolean isSupported() {
        return true;
    }
}
