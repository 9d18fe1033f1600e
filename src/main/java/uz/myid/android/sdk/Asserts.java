package uz.myid.android.sdk;

public final class Asserts {
    /**
     * Always throws, with obj as the detail, and never returns normally.
     */
    public static void fail(Object obj) {
        throw new AssertionError(obj);
    }
}
