/*
 * Always reports the toggle as enabled; no input or state affects the result.
 */
package uz.myid.android.sdk;

public abstract class FeatureToggle4 {
    public static boolean isEnabled() {
        return true;
    }
}
