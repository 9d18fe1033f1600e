package uz.click.evo.data.remote.response.promo

import java.math.BigDecimal

import uz.click.evo.data.local.dto.promo.BigCashbackInfoMonthlyDto
import uz.myid.android.sdk.zaa

data class BigCashbackMonthly(
    @zaa("month") val month: Int? = 1,
    @zaa("amount") val amount: BigDecimal? = BigDecimal.ZERO,
    @zaa("index") val index: Int? = 1,
) {
    /**
     * Null fields get the same fallbacks as absent ones: month 1, amount zero, index 1.
     */
    fun toDto() = BigCashbackInfoMonthlyDto(
        month = month ?: 1,
        amount = amount ?: BigDecimal.ZERO,
        index = index ?: 1,
    )
}
