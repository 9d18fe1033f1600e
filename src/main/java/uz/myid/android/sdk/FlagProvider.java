/*
 * Reports the flag as on: isEnabled returns true unconditionally.
 */
package uz.myid.android.sdk;

public abstract class FlagProvider {
    public static boolean isEnabled() {
        return true;
    }
}
