/*
 * Always throws IndexOutOfBoundsException with a message of prefix, first, middle, second and a
 * closing ").".
 */
package uz.myid.android.sdk;

public final class IndexChecks2 {
    public static final void throwIndexOutOfBounds(String prefix, int first, Object middle, int second) {
        throw new IndexOutOfBoundsException(prefix + first + middle + second + ").");
    }
}
