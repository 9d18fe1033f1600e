/*
 * Holds one card entry read from JSON, and Moshi maps each snake_case field such as card_num_hash
 * onto a camelCase property.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Every property has a default, so a field missing from the JSON keeps it; cardNumber,
 * cardNumberHash and logoUrl fall back to empty strings rather than null.
 */
data class SearchCardDto(
    @field:Json(name = "cardholder")
    var cardHolder: String? = null,
    @field:Json(name = "card_number")
    var cardNumber: String = "",
    @field:Json(name = "card_num_hash")
    var cardNumberHash: String = "",
    @field:Json(name = "logo_url")
    var logoUrl: String = "",
    @field:Json(name = "logo_bank_white")
    var bankWhiteLogoUrl: String? = null,
    @field:Json(name = "logo_cardtype_white")
    var cardTypeWhiteLogoUrl: String? = null,
    @field:Json(name = "has_receiver")
    var isHasReceiver: Boolean? = null,
    @field:Json(name = "bank_color")
    var bankBgColor: String? = null,
    @field:Json(name = "is_default")
    var isDefault: Boolean = false,
    @field:Json(name = "card_type")
    var cardType: String? = "",
    @field:Json(name = "card_click")
    var cardClick: Boolean? = false
)
