package uz.myid.android.sdk;

public final class ExceptionThrower {
    /**
     * Never returns normally. th becomes the cause of the thrown exception.
     */
    public static void throwIllegalState(Throwable th) {
        throw new IllegalStateException(th);
    }
}
