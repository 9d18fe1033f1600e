/*
 * Exposes a static enabled check that returns true unconditionally, with no inputs or state.
 */
package uz.myid.android.sdk;

public abstract class AlwaysTrueProvider {
    public static boolean isEnabled() {
        return true;
    }
}
