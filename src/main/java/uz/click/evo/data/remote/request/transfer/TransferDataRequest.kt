/*
 * Moshi body pairing an account_id with a card_number_hash string; both fields have defaults.
 */
package uz.click.evo.data.remote.request.transfer

import com.squareup.moshi.Json

data class TransferDataRequest(

    @field:Json(name = "account_id")
    var accountId: Long = 0L,

    @field:Json(name = "card_number_hash")
    var cardNumberHash: String = ""
)
