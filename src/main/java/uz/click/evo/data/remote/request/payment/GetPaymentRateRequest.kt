/*
 * Request body pairing an account_id with a BigDecimal amount; both default to zero.
 */
package uz.click.evo.data.remote.request.payment

import java.math.BigDecimal

import com.squareup.moshi.Json

data class GetPaymentRateRequest(
    @field:Json(name = "account_id")
    var accountId: Long = 0,

    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO
)
