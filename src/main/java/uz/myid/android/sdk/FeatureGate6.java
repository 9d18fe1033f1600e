/*
 * Static gate whose isEnabled always returns true without checking any condition.
 */
package uz.myid.android.sdk;

public abstract class FeatureGate6 {

    public static boolean isEnabled() {
        return true;
    }
}
