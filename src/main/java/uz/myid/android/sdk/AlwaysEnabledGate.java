/*
 * Feature gate whose isEnabled check reports true on every call.
 */
package uz.myid.android.sdk;

public abstract class AlwaysEnabledGate {
    public static boolean isEnabled() {
        return true;
    }
}
