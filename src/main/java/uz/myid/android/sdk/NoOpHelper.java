package uz.myid.android.sdk;

public abstract class NoOpHelper {
    /**
     * Empty body, so calling it has no effect.
     */
    public static void noOp() {
    }
}
