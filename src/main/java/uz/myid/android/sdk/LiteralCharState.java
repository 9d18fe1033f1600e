/*
 * Matcher state for one fixed character. Resolving an input returns a result tied to the required
 * parent: it is marked matched and carries the input when the input equals the stored character.
 * Otherwise it is unmatched and carries the expected character. getHandler always gives the
 * unmatched form.
 */
package uz.myid.android.sdk;

public final class LiteralCharState extends ParentNode {
    public final char character;

    public LiteralCharState(ParentNode parentNode, char c) {
        super(parentNode);
        this.character = c;
    }

    @Override
    public MatchResult2 resolve(char ch) {
        // Example: a state for '-' given '-' returns (parent, '-', true, '-'); given '5' it
        // returns (parent, '-', false, '-').
        if (this.character == ch) {
            return new MatchResult2(requireParent(), ch, true, ch);
        } else {
            return new MatchResult2(requireParent(), this.character, false, this.character);
        }
    }

    @Override
    public MatchResult2 getHandler() {
        return new MatchResult2(requireParent(), this.character, false, this.character);
    }

    @Override
    public String toString() {
        return "{" + this.character + "} -> " + (this.getParent() == null ? "null" : this.getParent().toString());
    }
}
