/*
 * Reports a state the code treats as impossible by throwing an AssertionError with no message.
 */
package uz.myid.android.sdk;

public final class Unreachable {
    public static void fail() {
        throw new AssertionError();
    }
}
