/*
 * Always throws ArrayIndexOutOfBoundsException with a message such as "Index > length: 5, 3".
 */
package uz.myid.android.sdk;

public final class IndexCheckHelper {
    public static void throwIndexOutOfBounds(int index, int length) {
        throw new ArrayIndexOutOfBoundsException(new StringBuilder(40).append("Index > length: ").append(index).append(", ").append(length).toString());
    }
}
