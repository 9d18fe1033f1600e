/*
 * Reports permission as granted unconditionally: isAllowed returns true on every call.
 */
package uz.myid.android.sdk;

public abstract class AlwaysAllowed {
    public static boolean isAllowed() {
        return true;
    }
}
