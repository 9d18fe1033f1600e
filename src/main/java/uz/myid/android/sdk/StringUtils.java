/*
 * Static text helpers with no shared state. They build URIs with query parameters through
 * android.net.Uri, trim and capitalize text, and check phone numbers, one-time codes and typed
 * input. They also find regex match positions and hash strings to text. Each hashing method
 * rethrows NoSuchAlgorithmException without declaring it, through sneakyThrow.
 */
package uz.myid.android.sdk;

import android.net.Uri;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public abstract class StringUtils {
    /**
     * Existing query parameters are kept, and the new one is added after them, encoded by
     * Uri.Builder. A repeated name adds a second entry rather than replacing the first.
     */
    public static final String appendQueryParam(String uriString, String paramName, String value) {
        Uri.Builder builder = Uri.parse(uriString).buildUpon();
        builder.appendQueryParameter(paramName, value);

        return builder.build().toString();
    }

    /**
     * Parameters follow HashMap iteration order, which is not insertion order. The build() call
     * inside the loop discards its result.
     */
    public static final String appendQueryParams(String uriString, HashMap<String, String> queryParams) {
        Uri.Builder builder = Uri.parse(uriString).buildUpon();
        for (String key : queryParams.keySet()) {
            builder.appendQueryParameter(key, queryParams.get(key));
            builder.build();
        }
        return builder.build().toString();
    }

    /**
     * Example: "  hELLO wORLD " becomes "Hello world", since only the first character is
     * titlecased. Whitespace-only input returns "".
     */
    public static final String capitalize(String text) {
        String lower = StringsKt.trim((CharSequence) text).toString().toLowerCase(Locale.ROOT);
        if (lower.length() == 0) {
            return lower;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(CharsKt.titlecase(lower.charAt(0)));
        sb.append(lower.substring(1));
        return sb.toString();
    }

    /**
     * Strips spaces, brackets, '+' and '-', drops a leading 998 code from 12-digit input
     * and validates the remaining 9 digits.
     * **/
    public static final boolean isValidUzPhone(String phone) {
        String phoneTrimmed = StringsKt.trim((CharSequence) phone)
                .toString()
                .replace(" ", "")
                .replace("(", "")
                .replace(")", "")
                .replace("+", "")
                .replace("-", "");

        // Example: "+998 (90) 123-45-67" strips to "998901234567", which has 12 digits and starts
        // with 998, so "901234567" goes to the validator. Twelve digits without 998 fall through
        // to the length-9 check and fail.
        if (phoneTrimmed.length() == 12 && phoneTrimmed.startsWith("998")) {
            phoneTrimmed = phoneTrimmed.substring(3);
        } else if (phoneTrimmed.length() != 9) {
            return false;
        }
        return PhoneNumberValidator.validatePhoneNumber(phoneTrimmed);
    }

    /**
     * Only exact five-character entries count, so "123456" and "0123" pass. A null otp is not in
     * the list and returns true.
     */
    public static final boolean isNotSequentialDigits(String otp) {
        return !Arrays.asList(
                "01234",
                "12345",
                "23456",
                "34567",
                "45678",
                "56789",
                "98765",
                "87654",
                "76543",
                "65432",
                "54321",
                "43210",
                "11111",
                "22222",
                "33333",
                "44444",
                "55555",
                "66666",
                "77777",
                "88888",
                "99999",
                "00000"
        ).contains(otp);
    }

    /**
     * value is a regex pattern, not literal text. Each non-overlapping match from index 0
     * contributes its start index; example: text "abab" with value "ab" gives [0, 2].
     */
    public static final List<Integer> findAllMatches(String text, String value, boolean ignoreCase) {
        if (text == null)
            return CollectionsKt.emptyList();
        Regex expression;
        if (ignoreCase) {
            expression = new Regex(value, RegexOption.IGNORE_CASE);
        } else {
            expression = new Regex(value);
        }
        return SequencesKt.toList(SequencesKt.map(expression.findAll(text, 0), matchResult -> matchIndex(matchResult)));
    }

    public static final int matchIndex(MatchResult matchResult) {
        return matchResult.getRange().getFirst();
    }

    /**
     * Whether every character of the typed text is a letter or a digit (the characters a promo
     * code may hold; the rule is chosen here).
     */
    public static final boolean isAllowedInput(CharSequence text) {
        // Empty text has no character to reject, so it returns true.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isLetterOrDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The whole text must be ASCII digits, so "" and "12a" both fail.
     */
    public static final boolean matchesDigits(String text){
        return new Regex("[0-9]+").matches(text);
    }

    public static final boolean matchesEmptyString(String text){
        return new Regex("").matches(text);
    }

    public static final boolean matchesEmptyCharSeq(CharSequence charSequence){
        return new Regex("").matches(charSequence);
    }

    public static final boolean matchesEmptyChars(CharSequence charSequence){
        return new Regex("").matches(charSequence);
    }

    public static final String digestHex(String input) {
        try {
            byte[] bytes = input.getBytes(Charsets.UTF_8);
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] digest = messageDigest.digest(bytes);
            return ArraysKt.joinToString(digest, "", "", "", -1, "...", StringUtils::formatByte);
        } catch (NoSuchAlgorithmException e) {
            // sneakyThrow never returns. The throw keyword here only satisfies Java's rule that
            // the method must return or throw.
            throw sneakyThrow(e);
        }
    }

    public static CharSequence formatByte(byte x) {
        return String.format("", Arrays.copyOf(new Object[]{Byte.valueOf(x)}, 1));
    }



    /**
     * Appends one formatted string per digest byte, 32 for SHA-256, and builds a new String on
     * each pass.
     */
    public static final String sha256Hex(String input) {
        try {
            byte[] bytes = input.getBytes(Charsets.UTF_8);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] digest = messageDigest.digest(bytes);
            String hex = "";
            for (byte aByte : digest) {
                hex += String.format("", Arrays.copyOf(new Object[]{aByte}, 1));
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Works like sha256Hex, but over a 64-byte SHA-512 digest.
     */
    public static final String sha512Hex(String input){
        try {
            byte[] bytes = input.getBytes(Charsets.UTF_8);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            byte[] digest = messageDigest.digest(bytes);
            String hex = "";
            for (byte aByte : digest) {
                hex += String.format("", Arrays.copyOf(new Object[]{aByte}, 1));
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object propagates
        // unchanged.
        throw (T) thrown;
    }
}
