/*
 * Exposes one feature flag whose value is fixed at true.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags8 {
    public static boolean isFixSdkAnimationLeaks() {
        return true;
    }
}
