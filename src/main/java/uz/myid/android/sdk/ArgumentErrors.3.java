/*
 * Throws an IllegalArgumentException whose message is the text, then the code number, then the
 * radix cast to a character.
 */
package uz.myid.android.sdk;

public final class ArgumentErrors {
    public static void throwIllegalArgument(String chars, int code, int radix) {
        String string = new StringBuilder(chars).append(code).append((char) radix).toString();
        throw new IllegalArgumentException(string.toString());
    }
}
