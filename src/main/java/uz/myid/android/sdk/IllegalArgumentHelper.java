/*
 * Always throws IllegalArgumentException. The message is the prefix followed by the four values,
 * appended with no separators.
 */
package uz.myid.android.sdk;

public final class IllegalArgumentHelper {
    public static void throwWithMessage(String message, Object v, Object fromClass, Object toClass, Object v2) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(v);
        sb.append(fromClass);
        sb.append(toClass);
        sb.append(v2);
        throw new IllegalArgumentException(sb.toString());
    }
}
