/*
 * isEnabled returns true on every call, and no lookup happens in this code.
 */
package uz.myid.android.sdk;

public abstract class RemoteFlags {
    public static boolean isEnabled() {
        return true;
    }
}
