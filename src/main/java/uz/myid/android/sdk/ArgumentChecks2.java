package uz.myid.android.sdk;

public final class ArgumentChecks2 {
    /**
     * Always throws. The message is str followed directly by both values with no separator; ("x=",
     * 1, 2) gives "x=12".
     */
    public static final void failIllegalArgument(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString());
    }
}
