/*
 * Exposes isEnabled, which returns a constant true.
 */
package uz.myid.android.sdk;

public abstract class PlatformFlagsKt {
    public static boolean isEnabled() {
        return true;
    }
}
