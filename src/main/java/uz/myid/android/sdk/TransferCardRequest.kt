/*
 * Request body for a card transfer; its fields default to zero or empty and stay mutable.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class TransferCardRequest(
    @Json(name = "account_id") var accountId: Long = 0L,
    @Json(name = "card_number") var cardNumber: String = "",
    @Json(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
)
