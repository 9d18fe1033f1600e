package uz.myid.android.sdk

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// Groups thousands with a space and keeps at most two decimals, truncating the rest
fun BigDecimal.format(): String {
    // For example, 1234567.899 gives "1 234 567.89", 5.10 gives "5.1", and -1.239 gives
    // "-1.23", because DOWN rounds toward zero.
    val symbols = DecimalFormatSymbols(Locale.getDefault())
    symbols.groupingSeparator = ' '
    // Fixed separators keep the output the same in every locale.
    symbols.decimalSeparator = '.'
    val formatter = DecimalFormat("#,###.##", symbols)
    formatter.maximumFractionDigits = 2
    formatter.minimumFractionDigits = 0
    return formatter.format(setScale(2, RoundingMode.DOWN))
}
