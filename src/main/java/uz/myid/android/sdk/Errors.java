/*
 * Helper that always throws IllegalStateException with the given message and cause.
 */
package uz.myid.android.sdk;

public final class Errors {
    public static void throwIllegalState(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }
}
