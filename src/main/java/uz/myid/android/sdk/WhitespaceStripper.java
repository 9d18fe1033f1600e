/*
 * Deletes every space, ASCII whitespace character and no-break space (U+00A0) from a string.
 */
package uz.myid.android.sdk;

import kotlin.text.Regex;

public abstract class WhitespaceStripper {

    public static final String stripWhitespace(String s) {
        return new Regex("[ \\s\u00A0]").replace(s, "");
    }
}
