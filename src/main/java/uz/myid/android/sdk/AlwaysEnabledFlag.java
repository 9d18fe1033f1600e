/*
 * Static flag check that unconditionally returns true; it has no state or inputs.
 */
package uz.myid.android.sdk;

public abstract class AlwaysEnabledFlag {
    public static boolean isAlwaysEnabled() {
        return true;
    }
}
