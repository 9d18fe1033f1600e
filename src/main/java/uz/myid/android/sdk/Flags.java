/*
 * Feature switch that is hard-wired on: isEnabled always returns true.
 */
package uz.myid.android.sdk;

public abstract class Flags {
    public static boolean isEnabled() {
        return true;
    }
}
