package uz.myid.android.sdk;

public final class ArgumentChecks2 {
    /**
     * Always throws. The message is prefix followed directly by both values with no separator; ("x=",
     * 1, 2) gives "x=12".
     */
    public static final void failIllegalArgument(String prefix, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
    }
}
