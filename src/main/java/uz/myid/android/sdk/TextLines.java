/*
 * Finds the bounds of the line that contains a position, treating only '\n' as a separator, and
 * packs them into a TextRange.
 */
package uz.myid.android.sdk;

public abstract class TextLines {
    public static final int findLineEnd(CharSequence text, int start) {
        int length = text.length();
        int i = start;
        while (true) {
            if (i < length) {
                if (text.charAt(i) == '\n') {
                    return i;
                }
                i++;
            } else {
                // With no later newline, the end is the text length; for "ab\ncd", start 0 gives 2
                // and start 3 gives 5.
                return text.length();
            }
        }
    }

    public static final int findLineStart(CharSequence text, int start) {
        int i = start;
        // The loop checks the character before i, so an index just after '\n' is already a line
        // start; for "ab\ncd", index 4 gives 3.
        while (i > 0 && text.charAt(i - 1) != '\n') {
            i--;
        }
        return i;
    }

    public static final long getLineRange(CharSequence text, int index) {
        return TextRangeKt.TextRange(findLineStart(text, index), findLineEnd(text, index));
    }
}
