/*
 * Extension helpers that turn a Float or Double amount into a styled string and split a digit
 * string into groups of four. The two formatBalance overloads share the same steps: format with
 * spaces between thousands and a dot before the decimals, pad to two decimals, then shrink the
 * decimal part.
 */
package com.app.basemodule.utils

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.min

fun Float.formatBalance(): SpannableString {
    val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }
    // Keeps at most two decimals and none for whole values, so 1234.5 becomes "1 234.5" and the
    // check below pads it to "1 234.50".
    var formattedString = DecimalFormat("#,###.##", symbols).format(this)
    if (formattedString.substringAfter(".", "").length == 1) {
        formattedString += "0"
    }
    val spannable = SpannableString(formattedString)
    // The span runs from the decimal point to the end and draws that part at 80% size; whole
    // amounts have no point, so they get no span.
    if (formattedString.contains(".")) spannable.setSpan(
        RelativeSizeSpan(0.8f),
        formattedString.indexOf(".", startIndex = 0),
        formattedString.length,
        0
    )
    return spannable
}

/**
 * Same steps as the Float overload, applied to Double values.
 */
fun Double.formatBalance(): SpannableString {
    val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }
    var formattedString = DecimalFormat("#,###.##", symbols).format(this)
    if (formattedString.substringAfter(".", "").length == 1) {
        formattedString += "0"
    }
    val spannable = SpannableString(formattedString)
    if (formattedString.contains(".")) spannable.setSpan(
        RelativeSizeSpan(0.8f),
        formattedString.indexOf(".", startIndex = 0),
        formattedString.length,
        0
    )
    return spannable
}

fun String.formatCardNumber(): String {
    val out = StringBuilder(18)
    val maxLength = this.length
    (0..maxLength step 4).forEach { i ->
        out.append(this.substring(i, min(maxLength, i + 4)))
        out.append("  ")
    }
    // The range includes the length itself, so a 16-digit string also yields an empty last chunk;
    // trim removes the trailing separator, giving "1234  5678  1234  5678".
    return out.toString().trim()
}
