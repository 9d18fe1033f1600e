/*
 * Parses magnetic-stripe track data into Track1Data or Track2Data. Track 1 is matched against the
 * bytes read as text, and track 2 against the hex string of the bytes. Both methods store the raw
 * bytes first and then fill fields from regex groups. They return null for null input, for input
 * with no match, or when the expiry group does not parse as yyMM.
 */
package uz.myid.android.sdk;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CardDataParser {

    /**
     * Groups: 1 is the one-letter format code, 2 is a card number of 1 to 19 digits, 4 is a name
     * field of 2 to 26 characters without '^', 5 is four expiry digits or a lone '^', and 6 is
     * three service digits or a lone '^'.
     */
    public static final Pattern track1Pattern = Pattern.compile("%?([A-Z])([0-9]{1,19})(\\?[0-9])?\\^([^\\^]{2,26})\\^([0-9]{4}|\\^)([0-9]{3}|\\^)([^\\?]+)\\??");

    /**
     * Groups: 1 is a card number of 1 to 19 digits, 2 is the four-digit expiry after an uppercase
     * 'D', and 3 is an optional three-digit service code. A match therefore needs an uppercase 'D'
     * in the hex text.
     */
    public static final Pattern track2Pattern = Pattern.compile("([0-9]{1,19})D([0-9]{4})([0-9]{3})?(.*)");

    public static Track1Data parseTrack1(byte[] bytes) {
        if (bytes == null) return null;
        Track1Data entity = new Track1Data();
        entity.setRawData(bytes);
        Matcher matcher = track1Pattern.matcher(new String(bytes));
        if (matcher.find()) {
            entity.setFormatCode(matcher.group(1));
            entity.setCardNumber(matcher.group(2));
            // The name is trimmed and then split on '/'. Only an exact two-part result such as
            // "LAST/FIRST" sets the last and first names; any other shape leaves both unset and
            // parsing continues.
            String t = matcher.group(4).trim();
            String[] parts = StringHelper.split(t, "/");
            if (parts != null && parts.length == 2) {
                entity.setHolderLastname(StringHelper.normalize(parts[0]));
                entity.setHolderFirstname(StringHelper.normalize(parts[1]));
            }
            // A new formatter is built on each call. SimpleDateFormat is not thread-safe, so it is
            // not shared between calls.
            DateFormat df = new SimpleDateFormat("yyMM", Locale.getDefault());
            try {
                // When group 5 is the '^' alternative, parse throws and the whole result becomes
                // null, even though the card number is already set.
                entity.setExpireDate(DateHelper.adjust(df.parse(matcher.group(5)), 2));
            } catch (ParseException e) {
                return null;
            }
            entity.setService(new ServiceCode(matcher.group(6)));
            return entity;
        }
        return null;
    }

    public static Track2Data parseTrack2(byte[] bytes) {
        if (bytes == null) return null;
        Track2Data entity = new Track2Data();
        entity.setRawData(bytes);
        // Matching runs on the hex text rather than the raw bytes, so the digits and the 'D'
        // separator must come from the hex encoding.
        String str = ByteHex.toHexString(bytes);
        Matcher matcher = track2Pattern.matcher(str);
        if (matcher.find()) {
            entity.setCardNumber(matcher.group(1));
            DateFormat df = new SimpleDateFormat("yyMM", Locale.getDefault());
            try {
                entity.setExpireDate(DateHelper.adjust(df.parse(matcher.group(2)), 2));
            } catch (ParseException e) {
                return null;
            }
            // Group 3 is optional, so the value passed to ServiceCode can be null when the service
            // digits are absent.
            entity.setService(new ServiceCode(matcher.group(3)));
            return entity;
        }
        return null;
    }

}
