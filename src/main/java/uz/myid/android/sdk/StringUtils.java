package uz.myid.android.sdk;

import android.net.Uri;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class StringUtils {
    public static final String appendQueryParam(String uriString, String paramName, String value) {
        Uri.Builder builder = Uri.parse(uriString).buildUpon();
        builder.appendQueryParameter(paramName, value);

        return builder.build().toString();
    }

    public static final String appendQueryParams(String uriString, HashMap<String, String> queryParams) {
        Uri.Builder builder = Uri.parse(uriString).buildUpon();
        for (String key : queryParams.keySet()) {
            builder.appendQueryParameter(key, queryParams.get(key));
            builder.build();
        }
        return builder.build().toString();
    }

    public static final String capitalize(String str) {
        String lower = StringsKt.t1(str).toString().toLowerCase(Locale.ROOT);
        if (lower.length() == 0) {
            return lower;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(kotlin.text.a.h(lower.charAt(0)));
        sb.append(lower.substring(1));
        return sb.toString();
    }

    /**
     * Strips spaces, brackets, '+' and '-', drops a leading 998 code from 12-digit input
     * and validates the remaining 9 digits.
     * **/
    public static final boolean isValidUzPhone(String phone) {
        String phoneTrimmed = StringsKt.t1(phone)
                .toString()
                .replace(" ", "")
                .replace("(", "")
                .replace(")", "")
                .replace("+", "")
                .replace("-", "");

        if (phoneTrimmed.length() == 12 && phoneTrimmed.startsWith("998")) {
            phoneTrimmed = phoneTrimmed.substring(3);
        } else if (phoneTrimmed.length() != 9) {
            return false;
        }
        return PhoneNumberValidator.validatePhoneNumber(phoneTrimmed);
    }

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

    public static final List<Integer> findAllMatches(String text, String value, boolean ignoreCase) {
        if (text == null)
            return Util.emptyList();
        Regex expression;
        if (ignoreCase) {
            expression = new Regex(value, RegexFlag.IGNORE_CASE);
        } else {
            expression = new Regex(value);
        }
        return SequenceUtils.toList(SequenceUtils.map(Regex.f(expression, text, 0, 2, null), matchResult -> matchIndex(matchResult)));
    }

    public static final int matchIndex(MatchResult matchResult) {
        return matchResult.d().h();
    }

    /**
     * Whether every character of the typed text is a letter or a digit (the characters a promo
     * code may hold; the rule is chosen here).
     */
    public static final boolean isAllowedInput(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isLetterOrDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static final boolean matchesDigits(String str){
        return new Regex("[0-9]+").j(str);
    }

    public static final boolean matchesEmptyString(String str){
        return new Regex("").j(str);
    }

    public static final boolean matchesEmptyCharSeq(CharSequence charSequence){
        return new Regex("").j(charSequence);
    }

    public static final boolean matchesEmptyChars(CharSequence charSequence){
        return new Regex("").j(charSequence);
    }

    public static final String digestHex(String input) {
        try {
            byte[] bytes = input.getBytes(Charsets.UTF_8);
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] digest = messageDigest.digest(bytes);
            return ArrayUtils.joinToString(digest, "", null, null, 0, null, StringUtils::formatByte, 30, null);
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    public static CharSequence formatByte(byte x) {
        ConstantsHolder2 holder = ConstantsHolder2.INSTANCE;
        return String.format("", Arrays.copyOf(new Object[]{Byte.valueOf(x)}, 1));
    }



    public static final String sha256Hex(String input) {
        try {
            byte[] bytes = input.getBytes(Charsets.UTF_8);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] digest = messageDigest.digest(bytes);
            String s = "";
            for (byte aByte : digest) {
                s += String.format("", Arrays.copyOf(new Object[]{aByte}, 1));
            }
            return s;
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    public static final String sha512Hex(String input){
        try {
            byte[] bytes = input.getBytes(Charsets.UTF_8);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            byte[] digest = messageDigest.digest(bytes);
            String s = "";
            for (byte aByte : digest) {
                s += String.format("", Arrays.copyOf(new Object[]{aByte}, 1));
            }
            return s;
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
