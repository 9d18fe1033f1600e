package uz.myid.android.sdk;

public final class IllegalStateThrower3 {
    public static void throwIllegalState(int capacity, Object prefix, int value) {
        // capacity only sizes the builder. The message is prefix followed by value.
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(value);
        throw new IllegalStateException(sb.toString());
    }
}
