/*
 * Always returns true, so every check guarded by isEnabled takes its enabled branch.
 */
package uz.myid.android.sdk;

public abstract class RuntimeFlags {
    public static boolean isEnabled() {
        return true;
    }
}
