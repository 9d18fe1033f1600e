/*
 * Moshi request body for a transfer to a card number; every field except targetId has no default,
 * so callers must pass it.
 */
package uz.click.evo.data.remote.request.transfer

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * BigDecimal keeps the amount exact, without binary floating-point rounding.
 */
data class P2PVisaRequest(
    @Json(name = "account_id")
    val accountId: Long,

    @Json(name = "amount")
    val amount: BigDecimal,

    @Json(name = "card_number")
    val cardNumber: String,

    @Json(name = "receiver_name")
    val receiverName: String,

    @Json(name = "source")
    val source: String,

    @Json(name = "target")
    var targetId: Long? = null
)
