/*
 * Pairs an int code with text. Equality and hashing compare the code and the text's string form,
 * so a String and another CharSequence with the same characters count as equal.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public class TaggedText {

    public final CharSequence text;

    public final int code;

    public TaggedText(int code, CharSequence text) {
        this.code = code;
        this.text = text;
    }

    /**
     * Null passes through as null.
     */
    public static String toStringOrNull(CharSequence charSequence) {
        if (charSequence != null) {
            return charSequence.toString();
        }
        return null;
    }

    public int getCode() {
        return this.code;
    }

    public CharSequence getText() {
        return this.text;
    }

    public final boolean contentEquals(CharSequence other) {
        String thisString = toStringOrNull(this.text);
        String otherString = toStringOrNull(other);
        // Two null texts are equal, while a null text and a non-null one are not.
        if (thisString == null && otherString == null) {
            return true;
        }
        return thisString != null && thisString.equals(otherString);
    }

    public boolean equals(Object obj) {
        if (obj instanceof TaggedText) {
            TaggedText taggedText = (TaggedText) obj;
            if (this.code == taggedText.code && contentEquals(taggedText.text)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same code and string form that equals compares, so equal objects get equal
        // hashes.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.code), toStringOrNull(this.text)});
    }
}
