/*
 * Translates one octal escape, a backslash and one to three octal digits, into the single
 * character it encodes. translate is called at index i and returns how many input characters it
 * consumed, or 0 when no escape starts there.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.io.Writer;

public class EscapeTranslator extends TextTranslator {
    @Override
    public int translate(CharSequence charSequence, int i, Writer writer) throws IOException {
        int remaining = charSequence.length() - i - 1;
        StringBuilder sb = new StringBuilder();
        // Needs a backslash at i and at least one character after it; otherwise 0 tells the caller
        // nothing was consumed.
        if (charSequence.charAt(i) != '\\' || remaining <= 0) {
            return 0;
        }
        int i2 = i + 1;
        if (!isOctalDigit(charSequence.charAt(i2))) {
            return 0;
        }
        int i3 = i + 2;
        int i4 = i + 3;
        sb.append(charSequence.charAt(i2));
        if (remaining > 1 && isOctalDigit(charSequence.charAt(i3))) {
            sb.append(charSequence.charAt(i3));
            // A third digit is taken only when the first is 0 to 3, keeping the value at most 255:
            // \101 writes 65 and consumes 4, while \477 stops after \47, writing 39 and consuming
            // 3.
            if (remaining > 2 && isDigitUpToThree(charSequence.charAt(i2)) && isOctalDigit(charSequence.charAt(i4))) {
                sb.append(charSequence.charAt(i4));
            }
        }
        writer.write(Integer.parseInt(sb.toString(), 8));
        return sb.length() + 1;
    }

    public final boolean isOctalDigit(char c) {
        return c >= '0' && c <= '7';
    }

    public final boolean isDigitUpToThree(char c) {
        return c >= '0' && c <= '3';
    }
}
