/*
 * String predicates: one checks for null or empty, the other checks that every character is
 * printable ASCII.
 */
package uz.myid.android.sdk;

public abstract class StringChecks {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
    public static boolean isPrintableChar(char c) {
        // Covers space (32) through tilde (126) inclusive, so tabs, newlines and non-ASCII
        // characters fail.
        return c >= 32 && c <= 126;
    }
    public static boolean isPrintableString(String input) {
        // An empty string returns true, and a null input throws NullPointerException.
        for (int i = 0; i < input.length(); i++) {
            if (!isPrintableChar(input.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
