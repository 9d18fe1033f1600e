package uz.myid.android.sdk;

public final class Preconditions9 {
    /**
     * Always throws, whatever the index; the caller decides when it applies.
     */
    public static void checkIndex(int i, Object obj) {
        throw new IllegalArgumentException(("Illegal index " + i + ", " + obj + " expects only non-negative indices").toString());
    }
}
