/*
 * Always throws ArrayIndexOutOfBoundsException with the index and length in its message, so it
 * never returns normally.
 */
package uz.myid.android.sdk;

public final class IndexChecks7 {
    public static void throwIndexOutOfBounds(int index, int length) {
        throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + length);
    }
}
