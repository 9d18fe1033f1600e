/*
 * Parcelable cashback sums kept as BigDecimal, both overall and for the current month, each
 * defaulting to zero, plus per-month entries.
 */
package uz.click.evo.data.local.dto.promo

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class BigCashbackInfoDto(
    val totalAmount: BigDecimal = BigDecimal.ZERO,
    val currentMonthAmount: BigDecimal = BigDecimal.ZERO,
    val months: List<BigCashbackInfoMonthlyDto>
) : Parcelable
