/*
 * The flag reads as enabled, because isEnabled returns true on every call.
 */
package uz.myid.android.sdk;

public abstract class Flags2 {
    public static boolean isEnabled() {
        return true;
    }
}
