package uz.myid.android.sdk

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The amount with spaces between thousands and a dot before the fraction (at most two digits),
 * e.g. 1234.5 as "1 234.5"; FormatUtils does the formatting. A null amount formats as zero.
 * roundingMode is one of BigDecimal's int constants, ROUND_DOWN by default.
 */
@Suppress("DEPRECATION")
fun BigDecimal?.formatDecimal(
    pattern: String = "#,###.##",
    scale: Int = 2,
    roundingMode: Int = BigDecimal.ROUND_DOWN
): String = FormatUtils.formatDecimal(this ?: BigDecimal.ZERO, pattern, scale, roundingMode)

fun BigDecimal?.formatDecimal(pattern: String, scale: Int, roundingMode: RoundingMode): String =
    FormatUtils.formatDecimalRounded(this ?: BigDecimal.ZERO, pattern, scale, roundingMode)

/** True when the amount equals zero, whatever its scale; a null amount counts as zero. */
fun BigDecimal?.isZero(): Boolean = this == null || FormatUtils.isZero(this)

/** True when the amount differs from zero, whatever its scale; a null amount counts as zero. */
fun BigDecimal?.isNonZero(): Boolean = this != null && FormatUtils.isNonZero(this)

/** Whether the amount is above zero (null is not). */
fun BigDecimal?.isPositive(): Boolean = this != null && signum() > 0
