/*
 * Throws an IllegalArgumentException whose message is the parameter name followed directly by the
 * float value, with no separator between them.
 */
package uz.myid.android.sdk;

public final class ArgumentChecks5 {
    public static void throwIllegalArgument(String paramName, float value) {
        throw new IllegalArgumentException(new StringBuilder(paramName).append(value).toString());
    }
}
