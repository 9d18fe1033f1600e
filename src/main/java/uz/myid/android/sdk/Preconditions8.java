package uz.myid.android.sdk;

/**
 * Throws IllegalArgumentException or IllegalStateException with the given message; neither method
 * returns normally.
 */
public abstract class Preconditions8 {
    public static final void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failState(String message) {
        throw new IllegalStateException(message);
    }
}
