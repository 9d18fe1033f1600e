/*
 * Static null-handling helpers over java.util.Objects: equality, hashing, a string fallback and
 * two null checks.
 */
package uz.myid.android.sdk;

import java.util.Objects;

public abstract class ObjectUtils {
    public static boolean safeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static Object checkNotNull(Object value) {
        // getClass throws NullPointerException on null, so a null value never returns.
        value.getClass();
        return value;
    }

    public static Object requireNonNullOrLog(Object value, String message) {
        if (value != null) {
            return value;
        }
        // Null is reported through ErrorReporter2 with the message, then returned rather than
        // thrown.
        ErrorReporter2.report(message);
        return null;
    }

    public static String toStringOrDefault(Object value, String defaultValue) {
        if (value != null) {
            return value.toString();
        }
        return defaultValue;
    }

    public static int hashAll(Object... values) {
        return Objects.hash(values);
    }
}
