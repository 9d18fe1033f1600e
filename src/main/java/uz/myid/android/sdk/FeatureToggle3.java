package uz.myid.android.sdk;

/**
 * Static switch whose isEnabled check returns true unconditionally.
 */
public abstract class FeatureToggle3 {
    public static boolean isEnabled() {
        return true;
    }
}
