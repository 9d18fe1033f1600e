package uz.myid.android.sdk;

public final class ThrowHelper7 {
    /**
     * Always throws IllegalArgumentException with no message and never returns normally.
     */
    public static void fail() {
        throw new IllegalArgumentException();
    }
}
