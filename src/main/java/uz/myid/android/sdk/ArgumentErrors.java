/*
 * Throws an IllegalArgumentException whose message is the given text followed directly by module,
 * index, key and value, with no separators.
 */
package uz.myid.android.sdk;

public final class ArgumentErrors {
    public static void throwIllegalArgument(String message, Object module, Object index, Object key, Object value) {
        throw new IllegalArgumentException(new StringBuilder(message)
                .append(module)
                .append(index)
                .append(key)
                .append(value)
                .toString());
    }
}
