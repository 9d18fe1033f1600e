package uz.myid.android.sdk

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Amount texts of the offline and NFC payment screens, written from their callers:
 * formatAmountUZS formats with the caller's pattern ("#,###" groups thousands with a comma),
 * formatDouble shows at most two decimals with a space between thousands.
 */
fun formatAmountUZS(amount: Float, pattern: String): String =
    DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).format(amount)

fun Double.formatDouble(): String =
    DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US).apply { groupingSeparator = ' ' }).format(this)
