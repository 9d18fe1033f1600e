package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * The amount with spaces between thousands and at most two decimals (FormatUtils.formatDecimal,
 * whose defaults these are: "#,###.##", scale 2, rounded down).
 */
fun BigDecimal.formatDecimal(pattern: String = "#,###.##", scale: Int = 2, roundingMode: Int = BigDecimal.ROUND_DOWN): String =
    FormatUtils.formatDecimal(this, pattern, scale, roundingMode)
