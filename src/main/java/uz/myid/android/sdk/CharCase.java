/*
 * Converts one character to its title-case form as a string, which can be longer than one
 * character when upper-casing expands it.
 */
package uz.myid.android.sdk;

import java.util.Locale;

public abstract class CharCase {
    public static final String toTitleCase(char c) {
        String string = String.valueOf(c);
        string.getClass();
        Locale locale = Locale.ROOT;
        String upperCase = string.toUpperCase(locale);
        // When upper-casing yields at most one character, Character.toTitleCase gives the answer
        // directly.
        if (upperCase.length() <= 1) {
            return String.valueOf(Character.toTitleCase(c));
        }
        // For this character the full upper-case expansion is returned as is, without lower-casing
        // its tail.
        if (c == '\u0149') {
            return upperCase;
        }
        // Otherwise only the first character stays upper case; for example 'ß' upper-cases to "SS"
        // under Locale.ROOT and becomes "Ss".
        return upperCase.charAt(0) + upperCase.substring(1).toLowerCase(locale);
    }
}
