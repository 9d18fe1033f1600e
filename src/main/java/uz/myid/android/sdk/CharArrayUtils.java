/*
 * Copies the characters of text from startIndex up to, not including, endIndex into destination at
 * destinationOffset, via String.getChars.
 */
package uz.myid.android.sdk;

public abstract class CharArrayUtils {
    public static final void copyCharsInto(String text, char[] destination, int destinationOffset, int startIndex, int endIndex) {
        text.getChars(startIndex, endIndex, destination, destinationOffset);
    }
}
