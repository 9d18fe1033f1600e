/*
 * Parcelable holder for cashback figures: the total and current-month amounts default to zero,
 * while the month list must be supplied.
 */
package uz.myid.android.sdk

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class BigCashbackInfoDto(
    val totalAmount: BigDecimal = BigDecimal.ZERO,
    val currentMonthAmount: BigDecimal = BigDecimal.ZERO,
    val months: List<IndexedItem2>
) : Parcelable
