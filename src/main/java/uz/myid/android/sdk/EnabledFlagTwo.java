/*
 * Static check with no inputs or state that returns true on every call.
 */
package uz.myid.android.sdk;

public abstract class EnabledFlagTwo {
    public static boolean isEnabled() {
        return true;
    }
}
