package uz.myid.android.sdk;

public final class ThrowHelper3 {
    /**
     * Always throws. The three values are concatenated, with null printed as "null", and cause
     * becomes the exception's cause.
     */
    public static void throwIllegalState(Object first, Object second, Object third, Throwable cause) {
        throw new IllegalStateException(first + "" + second + third, cause);
    }
}
