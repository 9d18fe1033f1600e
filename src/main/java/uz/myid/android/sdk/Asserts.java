package uz.myid.android.sdk;

public final class Asserts {
    /**
     * Always throws an AssertionError carrying detail, and never returns normally.
     */
    public static void fail(Object detail) {
        throw new AssertionError(detail);
    }
}
