package uz.myid.android.sdk

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * The amount in [pattern] (a DecimalFormat pattern such as "#,###") with spaces between the digit
 * groups, as the limits are shown: 1000000000 with "#,###" gives "1 000 000 000".
 */
fun BigDecimal.decimalMainNumber(pattern: String): String =
    DecimalFormat(pattern, DecimalFormatSymbols().apply { groupingSeparator = ' ' }).format(this)
