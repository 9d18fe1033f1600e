/*
 * Gate whose isEnabled always returns true, with no condition consulted.
 */
package uz.myid.android.sdk;

public abstract class DefaultFeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
