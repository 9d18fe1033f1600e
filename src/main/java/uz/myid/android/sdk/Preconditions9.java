/*
 * checkIndex never returns normally: it always throws IllegalArgumentException with a message
 * naming the index and the receiver.
 */
package uz.myid.android.sdk;

public final class Preconditions9 {
    public static void checkIndex(int index, Object receiver) {
        throw new IllegalArgumentException(("Illegal index " + index + ", " + receiver + " expects only non-negative indices").toString());
    }
}
