package uz.click.evo.data.remote.response.cards

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * balance defaults to null rather than zero, so an unset balance differs from a zero balance.
 */
data class BalanceCardResponse(
    @field:zaa(name = "account_id") var accountId: Long = 0L,
    @field:zaa(name = "balance") var balance: BigDecimal? = null
)
