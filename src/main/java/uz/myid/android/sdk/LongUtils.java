/*
 * Two long helpers: primitive equality and an identity function returning its argument unchanged.
 */
package uz.myid.android.sdk;

public abstract class LongUtils {
    public static final boolean areEqual(long first, long second) {
        boolean result;
        result = first == second;
        return result;
    }

    public static long identity(long currentlyPressedKey) {
        return currentlyPressedKey;
    }
}
