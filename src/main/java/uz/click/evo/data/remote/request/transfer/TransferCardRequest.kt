/*
 * Moshi body for a card transfer, writing account_id, card_number and amount from the annotated
 * backing fields.
 */
package uz.click.evo.data.remote.request.transfer

import com.squareup.moshi.Json
import java.math.BigDecimal

data class TransferCardRequest(

    @field:Json(name = "account_id")
    var accountId: Long = 0L,

    @field:Json(name = "card_number")
    var cardNumber: String = "",

    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO
)
