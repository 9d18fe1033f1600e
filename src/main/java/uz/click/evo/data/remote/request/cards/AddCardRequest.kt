/*
 * Carries a card's number, expiry, optional name and default flag, and every property has a
 * default value.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class AddCardRequest(
    @Json(name = "card_number")
    val cardNumber: String = "",
    @Json(name = "expire_date")
    val expirationDate: String = "",
    @Json(name = "card_name")
    val cardName: String? = "",
    @Json(name = "is_default")
    val isDefault: Boolean = false,
)
