/*
 * Supplies regular expressions for validating input, each anchored with ^ and $ so the whole
 * string must match. Fixed patterns are built lazily through delegates and shared by the single
 * instance; maxLengthPattern builds a fresh pattern on each call. Most patterns use * or a {0,n}
 * count, so an empty string passes them; the phone pattern is the exception.
 */
package uz.myid.android.sdk;

import kotlin.text.Regex;

public final class RegexPatterns {
    public static final RegexPatterns instance = new RegexPatterns();

    /**
     * Each delegate builds its Regex on the first getValue call rather than when the class loads,
     * and later calls return that same object.
     */
    public static final ValueHolder phoneRegex$delegate = LazyFactory.lazy(RegexPatterns::phoneRegex_delegate_lambda_0);
    public static final ValueHolder digitsRegex$delegate = LazyFactory.lazy(RegexPatterns::digitsRegex_delegate_lambda_1);
    public static final ValueHolder decimalRegex$delegate = LazyFactory.lazy(RegexPatterns::decimalRegex_delegate_lambda_2);
    public static final ValueHolder nonCyrillicRegex$delegate = LazyFactory.lazy(RegexPatterns::nonCyrillicRegex_delegate_lambda_3);
    public static final ValueHolder alphanumericRegex$delegate = LazyFactory.lazy(RegexPatterns::alphanumericRegex_delegate_lambda_4);
    public static final ValueHolder latinRegex$delegate = LazyFactory.lazy(RegexPatterns::latinRegex_delegate_lambda_5);
    public static final ValueHolder shortTextRegex$delegate = LazyFactory.lazy(RegexPatterns::shortTextRegex_delegate_lambda_6);
    public static final ValueHolder cardNumberRegex$delegate = LazyFactory.lazy(RegexPatterns::cardNumberRegex_delegate_lambda_7);
    public static final ValueHolder fourDigitRegex$delegate = LazyFactory.lazy(RegexPatterns::fourDigitRegex_delegate_lambda_8);

    public static final int defaultLength = 8;

    public Regex getFourDigitRegex() {
        return (Regex) fourDigitRegex$delegate.getValue();
    }

    public Regex getCardNumberRegex() {
        return (Regex) cardNumberRegex$delegate.getValue();
    }

    public Regex getAlphanumericRegex() {
        return (Regex) alphanumericRegex$delegate.getValue();
    }

    public Regex getDigitsRegex() {
        return (Regex) digitsRegex$delegate.getValue();
    }

    /**
     * Matches any string of zero to maxLength characters; for example, 5 gives ^.{0,5}$, which
     * accepts "abcde" but rejects "abcdef". Since . does not match line breaks by default,
     * multi-line input fails.
     */
    public Regex maxLengthPattern(int maxLength) {
        return new Regex("^.{0," + maxLength + "}$");
    }

    /**
     * Bit 0 of mask means the caller gave no length, so 50 is used. With mask 1 the result is
     * ^.{0,50}$ whatever maxLength holds. The last argument is ignored.
     */
    public static Regex maxLengthPatternDefault(RegexPatterns instance, int maxLength, int mask, Object unused) {
        if ((mask & 1) != 0) {
            maxLength = 50;
        }
        return instance.maxLengthPattern(maxLength);
    }

    public static Regex phoneRegex_delegate_lambda_0() {
        // An optional leading plus followed by at least one digit: "+998" and "12" match, while ""
        // and "+" do not.
        return new Regex("^\\+?\\d+$");
    }

    public static Regex digitsRegex_delegate_lambda_1() {
        // ASCII digits only, and the empty string also matches.
        return new Regex("^[0-9]*$");
    }

    public static Regex decimalRegex_delegate_lambda_2() {
        // Digits and dots in any order and number, so "1.5" and "1..2" both pass.
        return new Regex("^[\\d.]*$");
    }

    public static Regex nonCyrillicRegex_delegate_lambda_3() {
        // Rejects any string that contains Ё, ё or a letter from А to я; Cyrillic letters outside
        // these code points still pass.
        return new Regex("^[^\u0401\u0451\u0410-\u044f]*$");
    }

    public static Regex alphanumericRegex_delegate_lambda_4() {
        return new Regex("^[a-zA-Z0-9]*$");
    }

    public static Regex latinRegex_delegate_lambda_5() {
        // Latin letters and spaces only, so digits and punctuation fail.
        return new Regex("^[A-Za-z ]*$");
    }

    public static Regex shortTextRegex_delegate_lambda_6() {
        // At most 10 characters from Latin letters, digits, underscore, dot, apostrophe, comma,
        // double quote, ampersand and hyphen; an 11-character string fails.
        return new Regex("^[A-Za-z0-9_.',\"&-]{0,10}$");
    }

    public static Regex cardNumberRegex_delegate_lambda_7() {
        // Zero to 16 digits, so a partly typed number such as "4111" matches.
        return new Regex("^[0-9]{0,16}$");
    }

    public static Regex fourDigitRegex_delegate_lambda_8() {
        // Zero to four digits.
        return new Regex("^[0-9]{0,4}$");
    }
}
