/*
 * isEnabled is hard-wired to return true, with no state behind it.
 */
package uz.myid.android.sdk;

public abstract class FeatureToggle5 {
    public static boolean isEnabled() {
        return true;
    }
}
