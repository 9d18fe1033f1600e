/*
 * Always throws an IllegalStateException whose message is the given text followed directly by the
 * number and the string forms of the two objects, with no separators between them.
 */
package uz.myid.android.sdk;

public final class ExceptionThrower2 {
    public static void throwIllegalState(String message, int number, Object first, Object second) {
        StringBuilder stringBuilder = new StringBuilder(message);
        stringBuilder.append(number);
        stringBuilder.append(first);
        stringBuilder.append(second);
        throw new IllegalStateException(stringBuilder.toString());
    }
}
