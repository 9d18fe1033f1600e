/*
 * Feature check that reports support unconditionally: isSupported always returns true.
 */
package uz.myid.android.sdk;

public abstract class FeatureSupport {
    public static boolean isSupported() {
        return true;
    }
}
