/*
 * Throws an IllegalArgumentException that carries the given message, so the method never returns
 * normally.
 */
package unnamed;

public final class ArgumentFailer {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
