/*
 * Throws an unchecked RuntimeException with the given message and never returns normally.
 */
package uz.myid.android.sdk;

public final class ThrowHelper4 {

    public static void fail(String msg) {
        throw new RuntimeException(msg);
    }

}
