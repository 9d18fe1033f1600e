/*
 * A pattern node that matches one fixed character and then always passes control to its successor
 * node, reporting whether the input matched; toString prints the chain from this node onward.
 */
package uz.myid.android.sdk;

import java.util.Objects;

public final class CharTransition extends PatternNode {

    public final char symbol;

    public CharTransition(PatternNode next, char symbol) {
        super(next);
        this.symbol = symbol;
    }

    @Override
    public final ParseStep deriveOn(char c) {
        char myChar = this.symbol;
        PatternNode patternNode = this.next;
        // On a match the input character fills both character slots of the step; on a mismatch the
        // expected symbol is put there instead. Either way the step moves on to next, and it
        // throws if next is null.
        return myChar == c
                ? new ParseStep(Objects.requireNonNull(patternNode), c, true, c)
                : new ParseStep(Objects.requireNonNull(patternNode), this.symbol, false, this.symbol);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("{").append(this.symbol).append("} -> ");
        PatternNode next = this.next;
        return append.append(next == null ? "null" : next.toString()).toString();
    }

    @Override
    public final ParseStep deriveEmpty() {
        // With no input character, the step carries the expected symbol and is marked as not
        // matched.
        return new ParseStep(Objects.requireNonNull(this.next), this.symbol, false, this.symbol);
    }
}
