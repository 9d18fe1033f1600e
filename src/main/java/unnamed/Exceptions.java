/*
 * Wraps any throwable in a new RuntimeException and throws it, so the call never returns normally.
 */
package unnamed;

public final class Exceptions {
    public static void rethrowUnchecked(Throwable t) {
        throw new RuntimeException(t);
    }
}
