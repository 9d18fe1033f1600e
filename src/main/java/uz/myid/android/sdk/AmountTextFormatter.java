/*
 * Renders a BigDecimal amount into a TextView as digits grouped with spaces and a comma decimal
 * separator, followed by a space and the suffix, then styles it with two spans. A typeface span
 * covers the leading part and a 0.75 relative-size span covers the rest. The split point is
 * computed with ',' when the f0 check on ',' holds, and with the suffix otherwise.
 */
package uz.myid.android.sdk;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.text.StringsKt;

public abstract class AmountTextFormatter {
    public static final void setFormattedAmount(TextView textView, BigDecimal bigDecimal, String suffix) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormatSymbols.setGroupingSeparator(' ');
        decimalFormatSymbols.setDecimalSeparator(',');
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##", decimalFormatSymbols);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(0);
        // Two-place rounding is banker's rounding, so 2.345 becomes 2.34 while 2.355 becomes 2.36.
        // With minimum fraction digits 0, 1234.50 prints as 1 234,5 and 5.00 as 5.
        String format = decimalFormat.format(bigDecimal.setScale(2, RoundingMode.HALF_EVEN));
        // Pad a single fractional digit to two digits
        if (StringsKt.f1(format, ",", "").length() == 1) {
            format = format + "0";
        }
        String text = format + ' ' + suffix;
        SpannableString spannableString = new SpannableString(text);
        if (StringsKt.f0(text, ",", false, 2, null)) {
            Typeface typeface = FontLoader.load(textView.getContext(), FontRes.amountFont);
            // Flag 33 keeps the typeface span from growing when text is inserted at either edge.
            spannableString.setSpan(new CustomTypefaceSpan(typeface), 0, StringsKt.r0(text, ",", 0, false, 6, null), 33);
            spannableString.setSpan(new RelativeSizeSpan(0.75f), StringsKt.r0(text, ",", 0, false, 6, null), text.length(), 0);
        } else {
            Typeface typeface = FontLoader.load(textView.getContext(), FontRes.amountFont);
            spannableString.setSpan(new CustomTypefaceSpan(typeface), 0, StringsKt.r0(text, suffix, 0, false, 6, null), 33);
            spannableString.setSpan(new RelativeSizeSpan(0.75f), StringsKt.r0(text, suffix, 0, false, 6, null), text.length(), 0);
        }
        textView.setText(spannableString);
    }
}
