/*
 * Appends the expected value and then the actual value to the caller's builder, then throws
 * IllegalArgumentException with the result, so it never returns normally.
 */
package uz.myid.android.sdk;

public final class IllegalArgumentThrower2 {
    public static void throwIllegal(StringBuilder sb, Object expectedValue, Object actualValue) {
        sb.append(expectedValue);
        sb.append(actualValue);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
