package uz.click.evo.data.remote.request.payment

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * BigDecimal keeps the amount as an exact decimal; it defaults to zero.
 */
data class GetPaymentRateRequest(
    @field:zaa(name = "account_id")
    var accountId: Long = 0,

    @field:zaa(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO
)
