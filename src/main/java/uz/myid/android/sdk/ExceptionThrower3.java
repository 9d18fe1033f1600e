package uz.myid.android.sdk;

public final class ExceptionThrower3 {

    /**
     * Always throws. capacity only sizes the builder, and the message is prefix followed by
     * byteIndex.
     */
    public static void throwIllegalArgument(int capacity, Object prefix, int byteIndex) {
        throw new IllegalArgumentException(new StringBuilder(capacity).append(prefix).append(byteIndex).toString());
    }

}
