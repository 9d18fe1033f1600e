/*
 * Exposes a single static switch whose isEnabled check always returns true.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags21 {
    public static boolean isEnabled() {
        return true;
    }
}
