/*
 * Carries one card number string read from JSON by Moshi, empty by default.
 */
package uz.click.evo.data.remote.response.cards

import com.squareup.moshi.Json

data class CardNumberResponse(
    @Json(name = "card_number") var cardNumber: String = ""
)
