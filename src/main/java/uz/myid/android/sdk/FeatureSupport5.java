package uz.myid.android.sdk;

/**
 * Reports the feature as available.
 */
public abstract class FeatureSupport5 {
    /**
     * Unconditionally returns true.
     */
    public static boolean isEnabled() {
        return true;
    }
}
