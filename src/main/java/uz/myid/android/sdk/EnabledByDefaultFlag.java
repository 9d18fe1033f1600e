/*
 * Static flag check that always returns true and holds no state.
 */
package uz.myid.android.sdk;

public abstract class EnabledByDefaultFlag {
    public static boolean isEnabledByDefault() {
        return true;
    }
}
