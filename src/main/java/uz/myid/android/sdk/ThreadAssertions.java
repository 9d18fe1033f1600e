/*
 * Always throws an AssertionError made of "Thread " followed by the three arguments, with no
 * separators.
 */
package uz.myid.android.sdk;

public final class ThreadAssertions {
    public static void failThreadCheck(Object first, Object second, Object third) {
        throw new AssertionError("Thread " + first + second + third);
    }
}
