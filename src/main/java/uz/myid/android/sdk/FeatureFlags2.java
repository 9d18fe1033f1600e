/*
 * Reports a feature as enabled; isEnabled returns true unconditionally.
 */
package uz.myid.android.sdk;

public abstract class FeatureFlags2 {

    public static boolean isEnabled() { return true; }
}
