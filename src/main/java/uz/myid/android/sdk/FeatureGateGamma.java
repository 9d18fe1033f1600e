/*
 * A gate check that always reports enabled, with no condition or state.
 */
package uz.myid.android.sdk;

public abstract class FeatureGateGamma {
    public static boolean isEnabled() {
        return true;
    }
}
