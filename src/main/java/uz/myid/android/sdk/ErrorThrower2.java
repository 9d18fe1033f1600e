/*
 * Builds a message by appending three values to a prefix and always throws it as an
 * IllegalArgumentException.
 */
package uz.myid.android.sdk;

public final class ErrorThrower2 {
    public static void throwIllegalArgument(String message, Object param1, Object param2, Object param3) {
        StringBuilder builder = new StringBuilder(message).append(param1).append(param2).append(param3);
        throw new IllegalArgumentException(builder.toString());
    }
}
