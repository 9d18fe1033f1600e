/*
 * Throws IndexOutOfBoundsException whose message joins message, first, separator and last, e.g.
 * ("Range ", 2, "..", 9) gives "Range 2..9".
 */
package uz.myid.android.sdk;

public final class IndexChecks3 {
    public static void throwIndexOutOfBounds(String message, int first, Object separator, int last) {
        throw new IndexOutOfBoundsException(new StringBuilder(message).append(first).append(separator).append(last).toString());
    }
}
