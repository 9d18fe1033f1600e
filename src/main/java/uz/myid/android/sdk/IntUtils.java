/*
 * Returns its int argument unchanged, with no clamping or conversion.
 */
package uz.myid.android.sdk;

public abstract class IntUtils {
    public static int identity(int value) {
        return value;
    }
}
