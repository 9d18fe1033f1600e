/*
 * isEnabled always returns true; the class keeps no state.
 */
package uz.myid.android.sdk;

public abstract class FeatureToggle7 {
    public static boolean isEnabled() {
        return true;
    }
}
