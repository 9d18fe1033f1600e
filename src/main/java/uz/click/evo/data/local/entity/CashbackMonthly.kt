/*
 * Holds one month's cashback amount, built from a remote response and turned into a DTO.
 */
package uz.click.evo.data.local.entity

import java.math.BigDecimal
import uz.click.evo.data.remote.response.promo.BigCashbackMonthly
import uz.click.evo.data.local.dto.promo.BigCashbackInfoMonthlyDto

data class CashbackMonthly(
    val id: Long = 0,
    val month: Int = 1,
    val amount: BigDecimal = BigDecimal.ZERO,
    val index: Int = 1
) {
    companion object {
        /**
         * Null fields become month 1, zero amount and index 1; id is always 0.
         */
        fun toEntity(response: BigCashbackMonthly): CashbackMonthly {
            return CashbackMonthly(
                0,
                response.month ?: 1,
                response.amount ?: BigDecimal.ZERO,
                response.index ?: 1
            )
        }
    }

    fun toDto(): BigCashbackInfoMonthlyDto {
        // The id is not carried over.
        return BigCashbackInfoMonthlyDto(month, amount, index)
    }

}
