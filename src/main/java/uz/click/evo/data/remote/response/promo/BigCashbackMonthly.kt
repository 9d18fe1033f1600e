/*
 * Parses one month's cashback amount and index from JSON and maps it to the local monthly DTO.
 */
package uz.click.evo.data.remote.response.promo

import java.math.BigDecimal

import uz.click.evo.data.local.dto.promo.BigCashbackInfoMonthlyDto
import com.squareup.moshi.Json

data class BigCashbackMonthly(
    @Json(name = "month") val month: Int? = 1,
    @Json(name = "amount") val amount: BigDecimal? = BigDecimal.ZERO,
    @Json(name = "index") val index: Int? = 1,
) {
    /**
     * Explicit JSON nulls skip the constructor defaults, so each one falls back again here to
     * month 1, amount zero or index 1.
     */
    fun toDto() = BigCashbackInfoMonthlyDto(
        month = month ?: 1,
        amount = amount ?: BigDecimal.ZERO,
        index = index ?: 1,
    )
}
