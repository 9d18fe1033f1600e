package uz.myid.android.sdk;

public final class ThrowHelper7 {
    /**
     * Always throws IllegalArgumentException with no message and never returns normally (the type
     * parameter lets it stand where a value is expected).
     */
    public static <T> T fail() {
        throw new IllegalArgumentException();
    }
}
