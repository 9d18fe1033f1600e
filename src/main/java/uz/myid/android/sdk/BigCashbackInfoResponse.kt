/*
 * Moshi-mapped cashback response whose toDto turns it into a CashbackInfo, with null totals
 * replaced by zero, one month's entries dropped and the rest sorted by index.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
internal data class BigCashbackInfoResponse(
    @Json(name = "total_amount")
    val totalAmount: BigDecimal? = BigDecimal.ZERO,
    @Json(name = "current_month")
    val currentMonthAmount: BigDecimal? = BigDecimal.ZERO,
    @Json(name = "months")
    val months: List<BigCashbackMonthly>,
) {
    /**
     * Entries with a null month are always kept; with ignoreMonth = 3, only entries whose month is
     * 3 are removed.
     */
    fun toDto(ignoreMonth: Int): CashbackInfo {
        return CashbackInfo(
            totalAmount ?: BigDecimal.ZERO,
            currentMonthAmount ?: BigDecimal.ZERO,
            months.filter { it.month == null || it.month != ignoreMonth }
                .map { it.toDto() }
                .sortedWith(IndexComparator()),
        )
    }

    private class IndexComparator : Comparator<IndexedItem2> {
        override fun compare(o1: IndexedItem2, o2: IndexedItem2) =
            compareValues(o1.index, o2.index)
    }
}
