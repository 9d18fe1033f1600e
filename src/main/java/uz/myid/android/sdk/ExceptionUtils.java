/*
 * Throws IllegalArgumentException whose message is s followed by o; a null o adds the text null.
 */
package uz.myid.android.sdk;

public final class ExceptionUtils {
    public static void throwIllegalArgument(final String s, final Object o) {
        throw new IllegalArgumentException(new StringBuilder(s).append(o).toString());
    }
}
