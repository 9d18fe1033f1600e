/*
 * Always throws NullPointerException with prefix, first and second concatenated.
 */
package uz.myid.android.sdk;

public final class NullCheckHelper {
    public static void throwNullError(String prefix, Object first, Object second) {
        throw new NullPointerException(prefix + first + second);
    }
}
