package uz.myid.android.sdk;

/**
 * Empty operation blocks.
 */
public abstract class NoOps {
    /**
     * Does nothing.
     */
    public static void doNothing() {
    }
}
