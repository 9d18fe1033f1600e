/*
 * Carries a single card number from the server, with an empty string as its declared default.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

data class DecryptCardResponse(
    @Json(name = "card_number")
    val cardNumber: String = ""
)
