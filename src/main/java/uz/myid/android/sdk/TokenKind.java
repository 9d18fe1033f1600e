/*
 * Six token kinds. allValues returns a new array of them in declaration order on each call.
 */
package uz.myid.android.sdk;

public enum TokenKind {
    BINARY,
    NUMERIC,
    TEXT,
    MIXED,
    DOL,
    TEMPLATE;

    TokenKind() {
    }

    public static TokenKind[] allValues() {
        return new TokenKind[]{TokenKind.BINARY, TokenKind.NUMERIC, TokenKind.TEXT, TokenKind.MIXED, TokenKind.DOL, TokenKind.TEMPLATE};
    }
}
