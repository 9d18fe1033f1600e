/*
 * Throws IllegalArgumentException or IllegalStateException with the given message; neither method
 * ever returns normally.
 */
package uz.myid.android.sdk;

/**
 * 抛出 IllegalArgumentException 或 IllegalStateException 的辅助方法。
 */
public abstract class FailureHelper {
    public static final void failIllegalArgument(final String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failIllegalState(final String message) {
        throw new IllegalStateException(message);
    }
}
