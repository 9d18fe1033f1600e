/*
 * Feature switch whose isEnabled always returns true.
 */
package uz.myid.android.sdk;

public abstract class FeatureToggle9 {
    public static boolean isEnabled() {
        return true;
    }
}
