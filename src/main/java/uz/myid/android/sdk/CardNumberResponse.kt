/*
 * Holds the card number read from the JSON key card_number; defaults to empty.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class CardNumberResponse(
    @field:Json(name = "card_number")
    var cardNumber: String = ""
)
