/*
 * Same fixed check as its sibling: isEnabled returns true and reads no state.
 */
package uz.myid.android.sdk;

public abstract class AlwaysEnabledStub {
    public static boolean isEnabled() {
        return true;
    }
}
