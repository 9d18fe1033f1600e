/*
 * Parses cashback totals and a list of monthly entries from JSON, then turns them into a
 * BigCashbackInfoDto.
 */
package uz.click.evo.data.remote.response.promo

import java.math.BigDecimal

import uz.click.evo.data.local.dto.promo.BigCashbackInfoDto
import com.squareup.moshi.Json

data class BigCashbackInfoResponse(
    @Json(name = "total_amount") val totalAmount: BigDecimal? = BigDecimal.ZERO,
    @Json(name = "current_month") val currentMonthAmount: BigDecimal? = BigDecimal.ZERO,
    @Json(name = "months") val months: List<BigCashbackMonthly>,
) {
    /**
     * Null totals become zero, entries whose month equals ignoreMonth are dropped and the rest are
     * sorted by index; for example, months 3, 4 and 5 with ignoreMonth 4 leave 3 and 5, and a null
     * month is kept and becomes 1 after conversion.
     */
    fun toDto(ignoreMonth: Int): BigCashbackInfoDto =
        BigCashbackInfoDto(
            totalAmount = totalAmount ?: BigDecimal.ZERO,
            currentMonthAmount = currentMonthAmount ?: BigDecimal.ZERO,
            months = months
                .filter { it.month == null || it.month != ignoreMonth }
                .map { it.toDto() }
                .sortedBy { it.index }
        )

}
