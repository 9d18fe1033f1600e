package uz.myid.android.sdk;

public final class ExceptionThrower {
    /**
     * Never returns normally. cause becomes the cause of the thrown exception.
     */
    public static void throwIllegalState(Throwable cause) {
        throw new IllegalStateException(cause);
    }
}
