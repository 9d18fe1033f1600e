/*
 * Reports feature support, and isSupported always returns true.
 */
package uz.myid.android.sdk;

public abstract class FeatureCapabilities {
    public static boolean isSupported() {
        return true;
    }
}
