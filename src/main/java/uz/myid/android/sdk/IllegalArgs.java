/*
 * Throws IllegalArgumentException whose message is the given text followed by the value's string
 * form.
 */
package uz.myid.android.sdk;

public final class IllegalArgs {
    public static void fail(String message, Object value) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }
}
