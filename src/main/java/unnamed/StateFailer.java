/*
 * Throws IllegalStateException with the given message, so fail never returns normally.
 */
package unnamed;

public final class StateFailer {
    public static void fail(String msg) {
        throw new IllegalStateException(msg);
    }
}
