/*
 * Builds a message from the value read as a character and its index, then always throws
 * ArrayIndexOutOfBoundsException.
 */
package uz.myid.android.sdk;

public final class ArrayWriteChecks {
    public static void throwWriteError(int value, int index) {
        String message = "Failed writing " + ((char) value) + " at index " + index;
        throw new ArrayIndexOutOfBoundsException(message);
    }
}
