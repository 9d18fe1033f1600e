/*
 * Toggle holder whose isEnabled returns true on every call, so every caller sees it on.
 */
package uz.myid.android.sdk;

public abstract class FeatureToggles2 {
    public static boolean isEnabled() {
        return true;
    }
}
