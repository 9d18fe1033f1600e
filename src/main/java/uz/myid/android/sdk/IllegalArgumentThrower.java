package uz.myid.android.sdk;

public final class IllegalArgumentThrower {
    public static void throwIllegalArgument(String prefix, int first, Object middle, int second, Object suffix) {
        // The message joins prefix, first, middle, second and suffix in that order. This method always
        // throws.
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString());
    }
}
