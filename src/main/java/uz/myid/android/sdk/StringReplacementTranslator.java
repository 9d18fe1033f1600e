/*
 * Replaces text at a given position with the longest matching key from a fixed table, writing the
 * replacement and returning how many input characters it consumed. The constructor records each
 * key's first character and the shortest and longest key lengths. translate uses these to reject
 * most positions quickly and to limit its search.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;

public class StringReplacementTranslator extends TextTranslator {
    public final HashMap<String, String> replacements;
    public final HashSet<Character> firstChars;
    public final int minKeyLength;
    public final int maxKeyLength;

    public StringReplacementTranslator(CharSequence[]... replacementArray) {
        this.replacements = new HashMap<>();
        this.firstChars = new HashSet<>();
        int min = Integer.MAX_VALUE;
        int max = 0;
        // With no pairs, min stays Integer.MAX_VALUE, max stays 0 and no first characters are
        // stored, so translate never matches; each key must be non-empty because its first char is
        // read.
        if (replacementArray != null) {
            for (CharSequence[] strArr : replacementArray) {
                this.replacements.put(strArr[0].toString(), strArr[1].toString());
                this.firstChars.add(Character.valueOf(strArr[0].charAt(0)));
                int sz = strArr[0].length();
                if (sz < min) {
                    min = sz;
                }
                if (sz > max) {
                    max = sz;
                }
            }
        }
        this.minKeyLength = min;
        this.maxKeyLength = max;
    }

    @Override
    public int translate(CharSequence input, int index, Writer writer) throws IOException {
        if (this.firstChars.contains(Character.valueOf(input.charAt(index)))) {
            int max = this.maxKeyLength;
            // Near the end of the input, fewer characters remain; with keys "ab" and "abc" on
            // "xab" at index 1, the search is limited to length 2, which finds "ab".
            if (index + max > input.length()) {
                max = input.length() - index;
            }
            // Longest match wins
            for (int i = max; i >= this.minKeyLength; i--) {
                CharSequence subSeq = input.subSequence(index, index + i);
                String result = this.replacements.get(subSeq.toString());
                if (result != null) {
                    writer.write(result);
                    return i;
                }
            }
            // Returns 0 when no key of any allowed length matches, and nothing is written.
            return 0;
        }
        return 0;
    }
}
