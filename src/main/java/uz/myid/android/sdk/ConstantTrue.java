/*
 * Holds one static check that always reports true.
 */
package uz.myid.android.sdk;

public abstract class ConstantTrue {
    public static boolean isEnabled() {
        return true;
    }
}
