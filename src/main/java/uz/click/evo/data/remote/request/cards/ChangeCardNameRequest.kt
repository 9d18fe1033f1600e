/*
 * Moshi JSON body pairing an account_id with a card_name, which may be null.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class ChangeCardNameRequest(
    @Json(name = "account_id")
    val accountId: Long = 0,
    @Json(name = "card_name")
    val cardName: String? = ""
)
