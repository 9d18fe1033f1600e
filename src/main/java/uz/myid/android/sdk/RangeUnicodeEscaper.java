package uz.myid.android.sdk;

import java.io.IOException;
import java.io.Writer;

public abstract class RangeUnicodeEscaper extends CodePointEscaper {

    /**
     * Constructor for the RangeEscaper.
     *
     * @param min the lowest code point of the range.
     * @param max the highest code point of the range.
     * @param between true to escape code points inside the range (min to max), false to escape
     *                those outside it.
     */
    public RangeUnicodeEscaper(int min, int max, boolean between) {
        this.min = min;
        this.max = max;
        this.between = between;
    }

    /**
     * Writes the escaped code point if the range selects it and returns true; otherwise writes
     * nothing and returns false.
     */
    @Override
    public boolean writeCodePoint(int codePoint, Writer writer) throws IOException {
        // Both bounds are inclusive in either mode. For example, with min 0x20, max 0x7E and
        // between false, 0x7E is left alone and 0x7F is escaped.
        if (between) {
            if (codePoint < min || codePoint > max) {
                return false;
            }
        } else if (codePoint >= min && codePoint <= max) {
            return false;
        }
        // Four hex digits reach only 0xFFFF, so larger code points are handed to escapeCodePoint.
        if (codePoint > 0xffff) {
            writer.write(escapeCodePoint(codePoint));
        } else {
            writer.write("\\u");
            // Writes the high nibble first. Each shift and mask picks one nibble, so 0xE9 indexes
            // HEX_DIGITS with 0, 0, 0xE, 0x9 and is always zero-padded to four digits.
            writer.write(TextTranslator.HEX_DIGITS[(codePoint >>> 12) & 0xF]);
            writer.write(TextTranslator.HEX_DIGITS[(codePoint >>> 8) & 0xF]);
            writer.write(TextTranslator.HEX_DIGITS[(codePoint >>> 4) & 0xF]);
            writer.write(TextTranslator.HEX_DIGITS[codePoint & 0xF]);
        }

        return true;
    }

    /**
     * Returns the escape sequence for a code point above U+FFFF.
     *
     * @param cp the Unicode code point to escape.
     * @return the escape sequence.
     */
    public abstract String escapeCodePoint(int cp);

    public final int min;
    public final int max;
    public final boolean between;
}
