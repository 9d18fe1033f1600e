/*
 * Maps one hex character to its value 0 to 15, checking 0-9, a-f and A-F with exclusive upper
 * bounds, so 'b' gives 11; hexToInt is an alias.
 */
package uz.myid.android.sdk;

public abstract class HexDigitsKt {
    public static final int hexToInt(char c) {
        return hexDigitValue(c);
    }

    public static final int hexDigitValue(char c) {
        if ('0' <= c && c < ':') {
            return c - '0';
        }
        if ('a' <= c && c < 'g') {
            return (c - 'a') + 10;
        }
        if ('A' <= c && c < 'G') {
            return (c - 'A') + 10;
        }
        CharErrors.fail("Unexpected hex digit: ", c);
        return 0;
    }
}
