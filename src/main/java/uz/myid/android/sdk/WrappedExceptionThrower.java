package uz.myid.android.sdk;

public final class WrappedExceptionThrower {
    public static void throwWithMessage(int capacity, Object param1, Object param2, Object param3, Throwable cause) {
        // capacity only sets the builder's initial capacity and is not part of the message. This method
        // always throws.
        throw new RuntimeException(new StringBuilder(capacity).append(param1).append(param2).append(param3).toString(), cause);
    }
}
