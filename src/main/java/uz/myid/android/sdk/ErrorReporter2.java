/*
 * Ten static methods share one body: each takes a message and throws NullPointerException with it.
 * Whichever name a caller picks, the message becomes the exception's text and no statement after
 * the call runs.
 */
package uz.myid.android.sdk;

/**
 * Throws NullPointerException with the given message: a required value or view was missing.
 * Every method throws; none returns normally.
 */
public final class ErrorReporter2 {

    /**
     * The private constructor stops instances from being made, so the methods are only reached
     * statically.
     */
    private ErrorReporter2() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void reportMissingView(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNullArgument(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNullParameter(String message) {
        throw new NullPointerException(message);
    }
}
