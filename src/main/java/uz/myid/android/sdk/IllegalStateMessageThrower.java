/*
 * Appends four values to a prefix with no separators and always throws IllegalStateException; it
 * never returns. Null arguments appear as the text null.
 */
package uz.myid.android.sdk;

public final class IllegalStateMessageThrower {
    public static void throwWithMessage(String message, Object arg1, Object arg2, Object arg3, Object arg4) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(arg1);
        sb.append(arg2);
        sb.append(arg3);
        sb.append(arg4);
        throw new IllegalStateException(sb.toString());
    }
}
