/*
 * Finds the boundaries of user-perceived characters in a text, using a character-instance
 * BreakIterator built once in the constructor.
 */
package uz.myid.android.sdk;

import java.text.BreakIterator;

public final class GraphemeIterator extends TextIteratorBase {
    public final BreakIterator breakIterator;
    public final CharSequence text;

    public GraphemeIterator(CharSequence text) {
        this.text = text;
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        // The iterator reads a String copy, so later changes to a mutable CharSequence are not
        // seen.
        characterInstance.setText(text.toString());
        this.breakIterator = characterInstance;
    }

    @Override
    public int nextBoundary(int i) {
        // Returns BreakIterator.DONE (-1) when no boundary follows the offset.
        return this.breakIterator.following(i);
    }

    @Override
    public int previousBoundary(int i) {
        return this.breakIterator.preceding(i);
    }
}
