/*
 * Throws ArrayIndexOutOfBoundsException with a message such as "Index < 0: -3".
 */
package uz.myid.android.sdk;

public final class IndexChecks5 {

    public static void throwNegativeIndex(int index) {
        throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
    }
}
