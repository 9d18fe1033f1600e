/*
 * Holds one static check that returns true and keeps no state.
 */
package uz.myid.android.sdk;

public abstract class FeatureGate7 {
    public static boolean alwaysEnabled() {
        return true;
    }
}
