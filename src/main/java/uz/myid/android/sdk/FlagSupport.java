/*
 * Capability check that reports support every time, consulting no state.
 */
package uz.myid.android.sdk;

public abstract class FlagSupport {
    public static boolean isSupported() {
        return true;
    }
}
