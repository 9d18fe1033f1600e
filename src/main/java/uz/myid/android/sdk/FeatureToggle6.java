package uz.myid.android.sdk;

/**
 * Reports the feature as enabled unconditionally; isEnabled has no other outcome.
 */
public abstract class FeatureToggle6 {
    public static boolean isEnabled() {
        return true;
    }
}
