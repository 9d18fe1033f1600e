/*
 * Supplies a constant flag: alwaysTrue takes no input and never returns false.
 */
package uz.myid.android.sdk;

public abstract class ConstantFlags {
    public static boolean alwaysTrue() {
        return true;
    }
}
