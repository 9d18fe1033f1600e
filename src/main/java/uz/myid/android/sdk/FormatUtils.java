/*
 * Formats and compares amounts, numbers and times for display. The pattern-based number formatters
 * share one convention: a space groups thousands and a dot separates decimals, whatever the
 * locale. The BigDecimal formatters first fix the scale, then print at most two fraction digits
 * and drop trailing zeros. Each $default method fills in the arguments whose bits are set in mask
 * and then calls the full method. The BigDecimal checks all go through compareTo, so scale never
 * matters.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;

public abstract class FormatUtils {
    /**
     * compareTo ignores scale, so 1.0 and 1.00 count as equal here, unlike with BigDecimal.equals.
     */
    public static final boolean isEqualTo(BigDecimal amount, BigDecimal other) {
        return amount.compareTo(other) == 0;
    }

    public static final String formatDate(long millis, String pattern) {
        // Uses the default locale and time zone and reads the Long as epoch milliseconds. A new
        // SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern).format(Long.valueOf(millis));
    }

    public static String formatDate$default(long millis, String pattern, int mask, Object marker) {
        // Bit 1 of mask replaces pattern with "dd/MM/yyyy HH:mm"; other bits are ignored.
        if ((mask & 1) != 0) {
            pattern = "dd/MM/yyyy HH:mm";
        }
        return formatDate(millis, pattern);
    }

    public static final String formatDouble(double value, String pattern) {
        // Starts from the default locale's symbols and overrides both separators. For example,
        // 1234567.891 with "#,###.##" gives "1 234 567.89".
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormatSymbols.setGroupingSeparator(' ');
        decimalFormatSymbols.setDecimalSeparator('.');
        return new DecimalFormat(pattern, decimalFormatSymbols).format(value);
    }

    public static final String formatFloat(float value, String pattern) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormatSymbols.setGroupingSeparator(' ');
        decimalFormatSymbols.setDecimalSeparator('.');
        // The boxed Float is formatted through its double value.
        return new DecimalFormat(pattern, decimalFormatSymbols).format(Float.valueOf(value));
    }

    public static final String formatDecimal(BigDecimal amount, String pattern, int scale, int roundingMode) {
        // setScale rounds first: 1234.567 at scale 2 with ROUND_DOWN becomes 1234.56 and prints as
        // "1 234.56". With a scale above two, the formatter rounds the extra digits half-even.
        // With ROUND_UNNECESSARY, setScale throws ArithmeticException if digits would be lost.
        BigDecimal scaled = amount.setScale(scale, roundingMode);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormatSymbols.setGroupingSeparator(' ');
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat(pattern, decimalFormatSymbols);
        // These limits override the pattern's fraction digits, so 5.00 prints as "5" and 5.10 as
        // "5.1".
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(0);
        return decimalFormat.format(scaled);
    }

    public static String formatDouble$default(double value, String pattern, int mask, Object marker) {
        if ((mask & 1) != 0) {
            pattern = "#,###.##";
        }
        return formatDouble(value, pattern);
    }

    /** formatDecimal with its defaults: "#,###.##", scale 2, rounded down. */
    public static final String formatDecimal(BigDecimal amount) {
        return formatDecimal$default(amount, null, 0, 0, 7, null);
    }

    public static String formatDecimal$default(BigDecimal amount, String pattern, int scale, int roundingMode, int mask, Object marker) {
        // Bits 1, 2 and 4 of mask default the pattern, the scale and the rounding mode in turn;
        // mask 7 replaces all three.
        if ((mask & 1) != 0) {
            pattern = "#,###.##";
        }
        if ((mask & 2) != 0) {
            scale = 2;
        }
        if ((mask & 4) != 0) {
            // ROUND_DOWN truncates toward zero.
            roundingMode = BigDecimal.ROUND_DOWN;
        }
        return formatDecimal(amount, pattern, scale, roundingMode);
    }

    /**
     * Same output rules as formatDecimal, but takes a RoundingMode enum instead of an int rounding
     * constant.
     */
    public static final String formatDecimalRounded(BigDecimal amount, String pattern, int scale, RoundingMode mode) {
        BigDecimal scaled = amount.setScale(scale, mode);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormatSymbols.setGroupingSeparator(' ');
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat(pattern, decimalFormatSymbols);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(0);
        return decimalFormat.format(scaled);
    }

    public static String formatDecimalRounded$default(BigDecimal amount, String pattern, int scale, RoundingMode roundingMode, int mask, Object marker) {
        if ((mask & 1) != 0) {
            pattern = "#,###.##";
        }
        if ((mask & 2) != 0) {
            scale = 2;
        }
        if ((mask & 4) != 0) {
            // Half-even by default, so at scale 2, 2.345 becomes 2.34 and 2.355 becomes 2.36.
            roundingMode = RoundingMode.HALF_EVEN;
        }
        return formatDecimalRounded(amount, pattern, scale, roundingMode);
    }

    public static final String formatWithDigits(double value, int maxFractionDigits) {
        // A plain DecimalFormat takes the default locale's pattern and symbols, so grouping and
        // decimal marks follow the locale, unlike the formatters above.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(maxFractionDigits);
        return decimalFormat.format(value);
    }

    public static final String formatWithFormatter(DecimalFormat decimalFormat, double value, int maxFractionDigits) {
        // Sets the digit limit on the caller's formatter, which keeps that setting after the call.
        decimalFormat.setMaximumFractionDigits(maxFractionDigits);
        return decimalFormat.format(value);
    }

    public static String formatWithDigits$default(double value, int maxFractionDigits, int mask, Object marker) {
        if ((mask & 1) != 0) {
            // Bit 1 defaults to one fraction digit; 2.25 then becomes "2.2" under half-even
            // rounding.
            maxFractionDigits = 1;
        }
        return formatWithDigits(value, maxFractionDigits);
    }

    public static String formatWithFormatter$default(DecimalFormat decimalFormat, double value, int maxFractionDigits, int mask, Object marker) {
        // Only bit 2 of mask selects the one-digit default here; bit 1 has no effect.
        if ((mask & 2) != 0) {
            maxFractionDigits = 1;
        }
        return formatWithFormatter(decimalFormat, value, maxFractionDigits);
    }

    // Inserts a slash after the first two characters of a four-character string.
    public static final String formatExpiry(String value) {
        // "1225" becomes "12/25"; "122" and "12/25" come back unchanged.
        if (value.length() != 4) {
            return value;
        }
        StringBuilder sb = new StringBuilder(value);
        sb.insert(2, '/');
        return new String(sb);
    }

    public static final boolean isPositive(BigDecimal amount) {
        // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means strictly above zero; 0.00 is not
        // positive.
        return amount.compareTo(BigDecimal.ZERO) == 1;
    }

    public static final boolean isSameAmount(BigDecimal amount, BigDecimal other) {
        return amount.compareTo(other) == 0;
    }

    public static final boolean isZero(BigDecimal amount) {
        return amount.compareTo(BigDecimal.ZERO) == 0;
    }

    public static final boolean isNotEqualTo(BigDecimal amount, BigDecimal other) {
        return amount.compareTo(other) != 0;
    }

    public static final boolean isNonZero(BigDecimal amount) {
        return amount.compareTo(BigDecimal.ZERO) != 0;
    }

    public static final boolean isNotPositive(BigDecimal amount) {
        return amount.compareTo(BigDecimal.ZERO) != 1;
    }

    public static final boolean isNegative(BigDecimal amount) {
        return amount.compareTo(BigDecimal.ZERO) == -1;
    }

    public static final BigDecimal orDefaultAmount(BigDecimal amount) {
        if (amount != null) {
            return amount;
        }
        // A null amount falls back to MoneyConstants' max value, not to zero as in orZero.
        return MoneyConstants.INSTANCE.getMaxDouble();
    }

    public static final BigDecimal orZero(BigDecimal amount) {
        if (amount != null) {
            return amount;
        }
        return BigDecimal.ZERO;
    }

    public static final BigDecimal parseAmount(String text) {
        // An empty result from trim gives zero. Any other text must be a decimal number, or the
        // BigDecimal constructor throws NumberFormatException.
        if (StringsKt.trim((CharSequence) text).toString().length() > 0) {
            // For example, " 12.50 " gives 12.50 and keeps its scale of 2.
            return new BigDecimal(StringsKt.trim((CharSequence) text).toString());
        }
        return BigDecimal.ZERO;
    }

    // Shifts the instant by the default zone's offset and returns it in seconds.
    public static final long toLocalEpochSeconds(long millis) {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(millis);
        // Example: 0 ms in a zone at UTC+5 adds 18,000,000 ms and returns 18000. The offset
        // includes any daylight saving in force at that instant. The division truncates toward
        // zero.
        return (calendar.getTimeInMillis() + timeZone.getOffset(calendar.getTimeInMillis())) / 1000;
    }
}
