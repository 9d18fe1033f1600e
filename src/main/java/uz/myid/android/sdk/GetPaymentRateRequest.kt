package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * The defaults allow building it with no arguments: accountId 0, amount zero.
 */
data class GetPaymentRateRequest(
    @t3d(name = "account_id")
    var accountId: Long = 0,
    @t3d(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
)
