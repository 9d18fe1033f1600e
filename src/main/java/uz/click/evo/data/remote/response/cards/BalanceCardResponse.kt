/*
 * Moshi-mapped card balance reply; balance is a BigDecimal and stays null when not set.
 */
package uz.click.evo.data.remote.response.cards

import java.math.BigDecimal
import com.squareup.moshi.Json

data class BalanceCardResponse(
    @field:Json(name = "account_id") var accountId: Long = 0L,
    @field:Json(name = "balance") var balance: BigDecimal? = null
)
