/*
 * fail always throws IndexOutOfBoundsException carrying the given message; it never returns.
 */
package uz.myid.android.sdk;

public final class IndexChecks {

    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
