/*
 * Feature check that is fixed on: isEnabled returns true with no state or input.
 */
package uz.myid.android.sdk;

public abstract class AlwaysEnabled {
    public static boolean isEnabled() {
        return true;
    }
}
