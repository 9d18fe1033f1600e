/*
 * Pairs an account id and a BigDecimal amount under the JSON names account_id and amount.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class GetPaymentRateRequest(
    @Json(name = "account_id")
    var accountId: Long = 0,
    @Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
)
